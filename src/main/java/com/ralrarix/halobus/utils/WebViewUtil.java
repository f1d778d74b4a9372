/*
 * Tears down a WebView: detaches it from its parent, stops loading, drops its child views and
 * destroys it. It cannot be used afterwards.
 */
package com.ralrarix.halobus.utils;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * WebView 工具
 */
public class WebViewUtil {

    /**
     * 从父布局移除并销毁 WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
