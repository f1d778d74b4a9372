/*
 * Plain data holder for a log entry's content, carrying only a status string.
 */
package com.ralrarix.halobus.bean;

public class LogContent {
    public String status;
}
