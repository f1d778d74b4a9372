/* Stand-in for the Umeng share SDK (a share service, not served): the screen WeChat returns to; subclasses handle the intent. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
