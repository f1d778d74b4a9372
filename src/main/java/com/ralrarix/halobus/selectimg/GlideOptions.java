package com.ralrarix.halobus.selectimg;

import com.bumptech.glide.request.RequestOptions;

/**
 * Written as Glide's annotation processor generates it for MotorAppGlideModule, which declares no
 * option extensions: the request options type of GlideRequests.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
