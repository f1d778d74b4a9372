/*
 * Loads images into ImageViews through the GlideApp/GlideRequests API. Sources can be URLs, local
 * files, file or Uri path strings, assets and drawable resources, and any exception raised while
 * building or starting a request is printed and swallowed. A loader comes from Factory.with, which
 * binds it to a Glide request manager for a context, activity, fragment or view. If Glide throws
 * there, the loader holds no manager and each load resolves one from its target ImageView instead.
 * Every loading method builds a single request chain that ends in into(imageView) and sets its own
 * cache strategy and placeholders. The instance's requestOptions are merged only by loads made
 * through LoadableWrap.GlideRequestsWrap, which are drawable and the non-GIF path of loadImg.
 */
package com.ralrarix.halobus.selectimg;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarix.halobus.R;

import java.io.File;
import java.util.Locale;

public class ImageLoader {
    /**
     * Manager shared by every load on this loader. It is null when a Factory.with call caught an
     * exception, and requests(view) then falls back to a manager per call.
     */
    private GlideRequests glideRequests;
    /**
     * Merged into loads made through GlideRequestsWrap. It starts as a fresh RequestOptions until
     * custom(view, options) replaces it.
     */
    private RequestOptions requestOptions = new RequestOptions();

    /**
     * 默认四圆角，居中裁剪
     */
    public static RequestOptions newDefaultCenterCropRoundConner() {
        // The value 6 goes to RoundedCorners, which Glide measures in pixels.
        return newCenterCropRoundConner(6);
    }

    public static RequestOptions newCenterCropRoundConner(int radius) {
        // MultiTransformation runs its parts in order, so the bitmap is center-cropped first and
        // the crop is then rounded. Reversing the order would round the uncropped image and then
        // crop the rounded corners away.
        return new RequestOptions().transform(new MultiTransformation<Bitmap>(
                new CenterCrop(), new RoundedCorners(radius)));
    }

    public ImageLoader(GlideRequests glideRequests) {
        this.glideRequests = glideRequests;
    }

    private GlideRequests requests(View view) {
        // When no manager is held, the target view supplies the lifecycle for this single request.
        if (glideRequests == null) {
            return GlideApp.with(view);
        }

        return glideRequests;
    }

    /**
     * Entry point to the resolved manager, used to start the chains in the file, fileOrUriPath and
     * drawable methods.
     */
    public GlideRequests custom(View view) {
        return requests(view);
    }

    public ImageLoader custom(View view, RequestOptions requestOptions) {
        requests(view);
        // The field is kept, so these options apply to every later GlideRequestsWrap load on this
        // loader, not just the next one.
        this.requestOptions = requestOptions;
        return this;
    }

    /**
     * Gives one load step over either a typed request, such as a GIF request, or the plain
     * Drawable manager, and merges options into the request it returns.
     */
    public interface LoadableWrap<T> {
        GlideRequest<T> load(Object obj);

        class GlideRequestWrap<T> implements LoadableWrap<T> {
            private final GlideRequest<T> glideRequest;
            private final RequestOptions requestOptions;

            public GlideRequestWrap(GlideRequest<T> glideRequest, RequestOptions requestOptions) {
                this.glideRequest = glideRequest;
                this.requestOptions = requestOptions;
            }

            @Override
            public GlideRequest<T> load(Object obj) {
                GlideRequest<T> gr = glideRequest.load(obj);
                // Options are applied right after load, so placeholder or cache settings the
                // caller chains afterwards override the same settings in requestOptions. Null
                // options are skipped.
                if (requestOptions != null) {
                    gr.apply(requestOptions);
                }
                return gr;
            }
        }

        /**
         * Wraps the default manager, whose load yields a Drawable request.
         */
        class GlideRequestsWrap implements LoadableWrap<Drawable> {
            private final GlideRequests glideRequests;
            private final RequestOptions requestOptions;

            public GlideRequestsWrap(GlideRequests glideRequests, RequestOptions requestOptions) {
                this.glideRequests = glideRequests;
                this.requestOptions = requestOptions;
            }

            @Override
            public GlideRequest<Drawable> load(Object obj) {
                GlideRequest<Drawable> gr = glideRequests.load(obj);
                if (requestOptions != null) {
                    gr.apply(requestOptions);
                }
                return gr;
            }
        }
    }

    /**
     * A URL containing ".gif" anywhere after lower-casing gets a GIF-decoding request; null, empty
     * and all other URLs get the Drawable wrapper. Example: "img/A.GIF?w=10" becomes
     * "img/a.gif?w=10", which matches.
     */
    public static LoadableWrap inferGif(GlideRequests glideRequests, String url, RequestOptions requestOptions) {
        if (TextUtils.isEmpty(url)) {
            return new LoadableWrap.GlideRequestsWrap(glideRequests, requestOptions);
        } else {
            // Locale.ROOT keeps the lower-casing independent of the device language.
            String u = url.toLowerCase(Locale.ROOT);
            if (u.contains(".gif")) {
                return new LoadableWrap.GlideRequestWrap(glideRequests.asGif(), requestOptions);
            } else {
                return new LoadableWrap.GlideRequestsWrap(glideRequests, requestOptions);
            }
        }
    }

    /**
     * 加载绑定本地图片，支持缓存
     */
    public void loadLocalImageWithCache(ImageView imageView, String assetImgPath) {
        try {
            // DiskCacheStrategy.ALL keeps both the original data and the decoded result on disk,
            // so a repeated load can skip reading the source again.
            custom(imageView)
                    .load(assetImgPath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.colorCommentBg)
                    .into(imageView);
        } catch (Exception e) {
            // The failure is printed and handed to reportIssue, so callers never see an exception.
            e.printStackTrace();
            reportIssue(e);
        }
    }

    /**
     * 加载文件图片
     */
    public void file(ImageView imageView, File path) {
        // By default the memory cache is used.
        file(imageView, path, false);
    }

    public void file(ImageView imageView, File path, boolean skipCache) {
        try {
            // asBitmap decodes one static bitmap, so an animated file shows a single frame. The
            // disk cache is off because the source is already a local file. skipCache=true also
            // bypasses the memory cache, so a file rewritten at the same path is decoded again
            // instead of being served from memory.
            custom(imageView)
                    .asBitmap()
                    .skipMemoryCache(skipCache)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(path)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
            reportIssue(e);
        }
    }

    /**
     * 加载文件，支持监听
     */
    public void file(ImageView imageView, File path, RequestListener l) {
        try {
            // Uses Glide's default caching and sets no placeholders. The listener receives the
            // success or failure callback.
            custom(imageView)
                    .load(path)
                    .listener(l)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
            reportIssue(e);
        }
    }

    /**
     * 加载文件，不使用磁盘缓存，可跳过内存缓存，支持监听
     */
    public void file(ImageView imageView, File path, boolean skipCache, RequestListener l) {
        // Same caching rules as the bitmap overload, but it keeps Drawable decoding, so a GIF file
        // can animate, and it reports to the listener.
        try {
            custom(imageView)
                    .load(path)
                    .skipMemoryCache(skipCache)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(l)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
            reportIssue(e);
        }
    }

    /**
     * 加载url,支持本地url
     *
     * @param imageView     目标控件
     * @param path          加载路径
     * @param defaultImage  占位图
     */
    public void loadImg(ImageView imageView, String path, int defaultImage) {
        // One resource serves as placeholder, fallback and error image.
        loadImg(imageView, path, defaultImage, defaultImage);
    }

    public void loadImg(ImageView imageView, String path, int placeHolder,
                        int errorHolder) {
        try {

            // Null and empty paths go through the same request shape as ordinary URLs. fallback
            // covers a null model and error covers a failed load. dontAnimate stops GIF animation,
            // which is why paths containing ".gif" take their own branch below.
            if (TextUtils.isEmpty(path)) {
                GlideRequests gr = custom(imageView);

                new LoadableWrap.GlideRequestsWrap(gr, requestOptions)
                        .load(GlideUrlFactory.webp(path))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeHolder)
                        .fallback(errorHolder)
                        .dontAnimate()
                        .error(errorHolder)
                        .into(imageView);
                return;
            }


            // Builds a fresh loader bound to the view, so this loader's manager and requestOptions
            // are not used. It applies the 6-pixel rounded center crop, uses one fixed color for
            // placeholder, fallback and error in place of the passed holders, and leaves Glide's
            // default disk strategy.
            if (path.toLowerCase(Locale.ROOT).contains(".gif")) {
                ImageLoader.Factory.with(imageView)
                        .custom(imageView)
                        .load(GlideUrlFactory.webp(path))
                        .apply(newDefaultCenterCropRoundConner())
                        .placeholder(R.color.cf4f4f4)
                        .fallback(R.color.cf4f4f4)
                        .error(R.color.cf4f4f4)
                        .into(imageView);
            } else {
                GlideRequests gr = custom(imageView);

                new LoadableWrap.GlideRequestsWrap(gr, requestOptions)
                        .load(GlideUrlFactory.webp(path))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeHolder)
                        .fallback(errorHolder)
                        .dontAnimate()
                        .error(errorHolder)
                        .into(imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
            reportIssue(e);
        }
    }

    /**
     * 加载drawable资源文件
     *
     * @param imageView 待加载控件
     * @param resId     待加载资源
     * @param eResId    占位图
     */
    public void drawable(ImageView imageView, int resId, int eResId) {
        try {
            // The int resource id goes through load(Object) as an Integer model. eResId covers
            // loading, a null model and errors.
            new LoadableWrap.GlideRequestsWrap(custom(imageView), requestOptions)
                    .load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(eResId)
                    .fallback(eResId)
                    .error(eResId)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
            reportIssue(e);
        }
    }

    /**
     * 加载文件图片(待加载view )
     *
     * @param imageView    加载到的view
     * @param file         目标文件
     * @param defaultImage 默认图（加载失败）
     */
    public void file(ImageView imageView, File file, int defaultImage) {
        try {
            custom(imageView)
                    .load(file)
                    .placeholder(defaultImage)
                    .fallback(defaultImage)
                    .error(defaultImage)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
            reportIssue(e);
        }
    }


    public void file(ImageView imageView, String path) {
        // A String model lets Glide treat the value as a file path or a Uri string.
        fileOrUriPath(imageView, path);
    }

    public void fileOrUriPath(ImageView imageView, String path) {
        try {
            // colorCommentBg stands in while loading, for a null path and on failure.
            custom(imageView)
                    .load(path)
                    .placeholder(R.drawable.colorCommentBg)
                    .fallback(R.drawable.colorCommentBg)
                    .error(R.drawable.colorCommentBg)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
            reportIssue(e);
        }
    }

    public void fileOrUriPath(ImageView imageView, String path, RequestListener<Drawable> requestListener) {
        try {
            // Same as the overload above, plus a listener for the load result.
            custom(imageView)
                    .load(path)
                    .placeholder(R.drawable.colorCommentBg)
                    .fallback(R.drawable.colorCommentBg)
                    .error(R.drawable.colorCommentBg)
                    .listener(requestListener)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void reportIssue(Exception e) {
    }

    /**
     * Each overload wraps GlideApp.with for its host. If that throws, it returns a loader with no
     * manager, so later loads resolve one from their target view instead of crashing.
     */
    public static final class Factory {
        public static ImageLoader with(Context context) {
            try {
                return new ImageLoader(GlideApp.with(context));
            } catch (Exception e) {
                e.printStackTrace();
                reportIssue(e);
                return new ImageLoader(null);
            }
        }

        public static ImageLoader with(Activity activity) {
            try {
                return new ImageLoader(GlideApp.with(activity));
            } catch (Exception e) {
                e.printStackTrace();
                reportIssue(e);
                return new ImageLoader(null);
            }
        }

        public static ImageLoader with(FragmentActivity activity) {
            try {
                return new ImageLoader(GlideApp.with(activity));
            } catch (Exception e) {
                e.printStackTrace();
                reportIssue(e);
                return new ImageLoader(null);
            }
        }

        public static ImageLoader with(Fragment fragment) {
            try {
                return new ImageLoader(GlideApp.with(fragment));
            } catch (Exception e) {
                e.printStackTrace();
                reportIssue(e);
                return new ImageLoader(null);
            }
        }

        public static ImageLoader with(androidx.fragment.app.Fragment fragment) {
            try {
                return new ImageLoader(GlideApp.with(fragment));
            } catch (Exception e) {
                e.printStackTrace();
                reportIssue(e);
                return new ImageLoader(null);
            }
        }

        public static ImageLoader with(View v) {
            try {
                return new ImageLoader(GlideApp.with(v));
            } catch (Exception e) {
                e.printStackTrace();
                reportIssue(e);
                return new ImageLoader(null);
            }
        }
    }
}
