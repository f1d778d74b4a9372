/* Stand-in for React Native: the function that JS passes in for the answer. */
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
