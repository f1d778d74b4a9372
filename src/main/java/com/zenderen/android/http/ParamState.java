/*
 * An enum with two constants and no fields or methods of its own.
 */
package com.zenderen.android.http;

/**
 * 接口参数是否必传
 */
public enum ParamState {
    Necessary,
    Optional
}
