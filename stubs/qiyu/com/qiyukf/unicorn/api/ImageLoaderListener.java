/* Stand-in for the Qiyu customer-service SDK (a chat service, not rebuilt): the outcome of an image load. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable throwable);
}
