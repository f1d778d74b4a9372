/*
 * Builds a Glide URL model that asks for GIF via the Accept header when the address contains
 * ".gif" in any case, WebP otherwise, and returns null for a null or empty address.
 */
package com.ralrarix.halobus.selectimg;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class GlideUrlFactory {
    public static GlideUrl webp(String url){
        if(TextUtils.isEmpty(url))
            return null;
        if(url.toLowerCase().contains(".gif"))
            return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Accept", "image/gif,*/*").build());
        return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Accept", "image/webp,*/*").build());
    }
}
