/*
 * VideoBean is built only through Builder, obtained from newBuilder: each setter stores one value
 * and returns the same builder, and build copies all values into the bean. Values never set keep
 * their defaults, zero or null. After build the bean no longer depends on the builder.
 */
package com.fenrovio.libvideosdk.bean

/**
 * 录制或编辑完成的视频
 */
class VideoBean private constructor(builder: Builder) {
    val videoWidth: Int = builder.videoWidth
    val videoHeight: Int = builder.videoHeight
    val videoMSDuration: Long = builder.videoMSDuration
    val homeOrientation: Int = builder.homeOrientation
    val videoPath: String? = builder.videoPath
    /**
     * The only var, so the cover path can still be replaced after build.
     */
    var coverPath: String? = builder.coverPath

    class Builder {
        internal var videoWidth = 0
        internal var videoHeight = 0
        internal var videoMSDuration = 0L
        internal var homeOrientation = 0
        internal var videoPath: String? = null
        internal var coverPath: String? = null

        fun videoWidth(width: Int) = apply { videoWidth = width }
        fun videoHeight(height: Int) = apply { videoHeight = height }
        fun videoMSDuration(duration: Long) = apply { videoMSDuration = duration }
        fun mHomeOrientation(orientation: Int) = apply { homeOrientation = orientation }
        fun videoPath(path: String?) = apply { videoPath = path }
        fun coverPath(path: String?) = apply { coverPath = path }
        /**
         * Later builder calls don't change a bean already built, since its vals were read here.
         */
        fun build() = VideoBean(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
