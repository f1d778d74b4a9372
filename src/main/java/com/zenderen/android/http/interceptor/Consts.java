/*
 * String constants named for overriding the connect, read and write timeouts. Nothing in this file
 * reads them.
 */
package com.zenderen.android.http.interceptor;

public interface Consts {

    public static final String OVERRIDE_CONNECT_TIMEOUT = "motor-oct";
    public static final String OVERRIDE_READ_TIMEOUT = "motor-ort";
    public static final String OVERRIDE_WRITE_TIMEOUT = "motor-owt";
}
