/*
 * Pairs an event id with its LogContent payload as a plain data holder.
 */
package com.ralrarix.halobus.bean;

public class LogEntity {
    public LogContent content;
    public String eventId;
}
