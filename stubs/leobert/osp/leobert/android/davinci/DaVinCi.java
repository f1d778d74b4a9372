/*
 * Stand-in for the DaVinCi drawable library (not served; its expression language is not rebuilt):
 * holds the view, the token an expression starts at, and the core that builds the background.
 */
package osp.leobert.android.davinci;

import android.view.View;

public class DaVinCi {
    public static boolean enableDebugLog = false;

    private final View view;
    private final DaVinCiCore core = new DaVinCiCore();
    private String currentToken;

    public DaVinCi(String text, View view) {
        this.view = view;
        this.currentToken = text;
    }

    public View getView() {
        return view;
    }

    public DaVinCiCore getCore() {
        return core;
    }

    public String getCurrentToken() {
        return currentToken;
    }

    public void setCurrentToken(String token) {
        currentToken = token;
    }
}
