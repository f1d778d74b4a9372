/* Stand-in for React Native: the application that owns the React host. */
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
