package com.fenrovio.libcustomerservice

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader

class GlideImageLoader(private val context: Context) : UnicornImageLoader {

    override fun loadImage(uri: String?, width: Int, height: Int, listener: ImageLoaderListener?) {
        var resultWidth = width
        var resultHeight = height
        // Any non-positive dimension loads both at original size. For example, 0 x 300 requests
        // the full bitmap.
        if (width <= 0 || height <= 0) {
            resultWidth = Target.SIZE_ORIGINAL
            resultHeight = Target.SIZE_ORIGINAL
        }
        // Glide is bound to the constructor's context. With the Application from preConfig, the
        // load follows the app lifecycle rather than a screen.
        Glide
            .with(context)
            .asBitmap()
            .load(uri)
            .into(object : CustomTarget<Bitmap?>(resultWidth, resultHeight) {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    listener?.onLoadComplete(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // No cause is forwarded, and the error drawable is dropped.
                    listener?.onLoadFailed(null)
                }
            })
    }


    override fun loadImageSync(uri: String?, width: Int, height: Int): Bitmap? {
        return null
    }
}
