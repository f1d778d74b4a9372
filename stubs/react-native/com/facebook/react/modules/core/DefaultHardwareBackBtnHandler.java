/* Stand-in for React Native: what runs when JS does not handle the back button. */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
