package com.garvitix.jyvet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.garvitix.jyvet.MyApplication;
import com.garvitix.jyvet.interfaces.IAsyncCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads images into ImageViews with Universal Image Loader: http(s) URLs, "file://" paths and
 * "drawable://<id>" resources, cached in memory and on disk. The loader is set up on first use.
 * For the loading and failure images, 0 means none.
 */
public class ImageManager {
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

    /**
     * Initialises the shared ImageLoader with a default configuration the first time it is
     * needed, from the application context (or the given view's, if the application has not
     * started yet).
     */
    private static synchronized ImageLoader getLoader(View view) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            Context context = MyApplication.applicationContext;
            if (context == null && view != null) {
                context = view.getContext().getApplicationContext();
            }
            DisplayImageOptions defaults = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheSize(DISK_CACHE_SIZE)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .defaultDisplayImageOptions(defaults)
                    .build();
            loader.init(config);
        }
        return loader;
    }

    private static DisplayImageOptions.Builder options(int loadingRes, int failRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(failRes)
                .showImageOnFail(failRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
    }

    /**
     * Shows the image at uri in imageView, with loadingRes while it loads and failRes if the
     * uri is empty or fails.
     */
    public static void displayImage(String uri, ImageView imageView, int loadingRes, int failRes) {
        getLoader(imageView).displayImage(uri, imageView, options(loadingRes, failRes).build());
    }

    /**
     * Like displayImage, but the loaded image is shown cropped to a circle.
     */
    public static void displayCircleImage(String uri, ImageView imageView, int loadingRes, int failRes) {
        displayCircleImage(uri, imageView, loadingRes, failRes, null);
    }

    /**
     * Shows the image cropped to a circle and hands the loaded bitmap to callback.onComplete; an
     * empty uri or a failed load goes to callback.onError instead.
     */
    public static void displayCircleImage(String uri, ImageView imageView, int loadingRes, int failRes,
                                          final IAsyncCallback<Bitmap> callback) {
        DisplayImageOptions options = options(loadingRes, failRes)
                .displayer(new CircleBitmapDisplayer())
                .build();
        SimpleImageLoadingListener listener = null;
        if (callback != null) {
            listener = new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        callback.onComplete(loadedImage);
                    } else {
                        // UIL reports an empty uri as complete with no bitmap.
                        callback.onError(new IAsyncCallback.ErrorInfo(
                                new IllegalArgumentException("empty image uri")));
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Throwable cause = failReason != null ? failReason.getCause() : null;
                    if (cause == null) {
                        cause = new RuntimeException("image load failed: " + imageUri + " ("
                                + (failReason != null ? failReason.getType() : "unknown") + ")");
                    }
                    callback.onError(new IAsyncCallback.ErrorInfo(cause));
                }
            };
        }
        getLoader(imageView).displayImage(uri, imageView, options, listener);
    }

    /**
     * Empties the memory cache and the disk cache of loaded images.
     */
    public static void cleanImageCache() {
        ImageLoader loader = getLoader(null);
        loader.clearMemoryCache();
        loader.clearDiskCache();
    }
}
