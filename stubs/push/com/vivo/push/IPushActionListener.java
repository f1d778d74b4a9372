/* Stand-in for the vivo push SDK (a push service, not rebuilt): the outcome of a push switch. */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
