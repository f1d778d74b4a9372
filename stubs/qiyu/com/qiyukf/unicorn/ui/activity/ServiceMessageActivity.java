/* Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): the chat screen, showing its title; the session is for the group and user it was opened with. */
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_USER_ID = "userId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        setContentView(title);
    }
}
