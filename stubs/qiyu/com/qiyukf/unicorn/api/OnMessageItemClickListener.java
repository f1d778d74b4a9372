/* Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): a link tapped in the chat. */
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
