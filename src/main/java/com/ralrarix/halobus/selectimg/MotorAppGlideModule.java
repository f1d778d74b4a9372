/*
 * Configures Glide for the whole app: memory, bitmap-pool and disk cache sizes, plus the number of
 * source-decoding threads. The @GlideModule annotation lets Glide's annotation processor generate
 * the GlideApp and GlideRequests API that ImageLoader calls.
 */
package com.ralrarix.halobus.selectimg;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MotorAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Legacy modules declared in AndroidManifest metadata are not scanned.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        // Sizes are in bytes, so 30 * 1024 * 1024 = 31,457,280 bytes of reusable bitmaps.
        builder.setBitmapPool(new LruBitmapPool(30 * 1024 * 1024));// 30M

        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024));// 20M

        // The disk cache lives in the app's internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));// 100M


        try {
            // Source threads match the CPU count, clamped to at least one. If anything here
            // throws, Glide keeps its default source executor.
            int cores = Runtime.getRuntime().availableProcessors();
            if (cores < 1) {
                cores = 1;
            }

            builder.setSourceExecutor(GlideExecutor.newSourceExecutor(cores,
                    "source", GlideExecutor.UncaughtThrowableStrategy.DEFAULT));
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }

}
