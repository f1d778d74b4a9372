/*
 * Event object carrying whether the user is now logged in.
 */
package com.ralrarix.halobus.bean.eventbus;

public class LoginEvent {

    public boolean hasLogin;

    public LoginEvent(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }
}
