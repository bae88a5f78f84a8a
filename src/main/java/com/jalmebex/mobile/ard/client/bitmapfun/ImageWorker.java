/*
 * Asynchronous image loader: loadImage answers from the memory cache at once, and otherwise runs
 * processBitmap on AsyncTask's shared thread pool and posts the result back through a main-looper
 * Handler. The static PENDING map records the latest request per ImageView, and a posted result
 * applies only if it still matches, so fast view reuse in lists cannot show an old image.
 * preLoadImage follows the same path without a view. Subclasses supply processBitmap and may
 * change the cache key through getMemoryKey.
 */
package com.jalmebex.mobile.ard.client.bitmapfun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 图片加载基类
 * 先查内存缓存，没有时在后台线程调用 processBitmap 取图，结果放入内存缓存后在主线程设置到 ImageView。
 * 监听器的回调都在主线程；同一个 ImageView 在结果返回前又请求了别的图片时，旧请求回调 onCanceld。
 */
public abstract class ImageWorker {
    private static final int FADE_IN_TIME = 200;

    /** 每个 ImageView 最后一次请求的数据，只在主线程读写 */
    private static final Map<ImageView, Object> PENDING = new WeakHashMap<ImageView, Object>();

    protected final Context mContext;
    protected ImageCache mImageCache;
    /**
     * Bound to the main looper, so every posted listener call and view update runs on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mFadeInBitmap = true;
    private Bitmap mLoadingBitmap;
    private Bitmap mLoadFailedBitmap;

    protected ImageWorker(Context context) {
        mContext = context;
    }

    public void setImageCache(ImageCache imageCache) {
        mImageCache = imageCache;
    }

    /**
     * 图片设置到 ImageView 时是否淡入
     */
    public void setImageFadeIn(boolean fadeIn) {
        mFadeInBitmap = fadeIn;
    }

    /**
     * 加载中显示的图片
     */
    public void setLoadingImage(Bitmap bitmap) {
        mLoadingBitmap = bitmap;
    }

    /**
     * 加载失败时显示的图片
     */
    public void setLoadFailedImage(Bitmap bitmap) {
        mLoadFailedBitmap = bitmap;
    }

    /**
     * 加载图片并显示到 imageView，需在主线程调用
     */
    public void loadImage(final Object data, final ImageView imageView, final LoadListener listener) {
        Bitmap cached = getBitmapFromMemCache(data);
        if (cached != null) {
            // Clearing the entry makes any earlier in-flight request for this view fail the match
            // check and report onCanceld instead of overwriting this image.
            PENDING.remove(imageView);
            imageView.setImageBitmap(cached);
            if (listener != null) {
                listener.onSet(imageView, data, cached);
            }
            return;
        }
        // Recorded before the task starts, so a later loadImage on the same view replaces it; the
        // result is matched by equals against whatever is stored at that time.
        PENDING.put(imageView, data);
        if (mLoadingBitmap != null) {
            imageView.setImageBitmap(mLoadingBitmap);
        }
        if (listener != null) {
            listener.onStart(imageView, data);
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = fetch(data, new ProgressCallback() {
                    @Override
                    public void onProgress(final long total, final long downloaded) {
                        // Progress posts come from the worker thread before the result post, and
                        // the Handler runs them in order, so listeners see all progress before the
                        // final callback.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onProgressUpdate(data, total, downloaded);
                                }
                            }
                        });
                    }
                });
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the same data is requested twice for one view, the first result
                        // matches and removes the entry, and the second finds null and reports
                        // onCanceld.
                        if (!data.equals(PENDING.get(imageView))) {
                            if (listener != null) {
                                listener.onCanceld(imageView, data);
                            }
                            return;
                        }
                        PENDING.remove(imageView);
                        if (result.bitmap == null) {
                            if (mLoadFailedBitmap != null) {
                                imageView.setImageBitmap(mLoadFailedBitmap);
                            }
                            if (listener != null) {
                                listener.onError(data, result.error);
                            }
                            return;
                        }
                        // onLoaded fires before the bitmap reaches the view and onSet fires after,
                        // so listeners can act at either moment.
                        if (listener != null) {
                            listener.onLoaded(imageView, data, result.bitmap);
                        }
                        setImageBitmap(imageView, result.bitmap);
                        if (listener != null) {
                            listener.onSet(imageView, data, result.bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * 只把图片加载到缓存，需在主线程调用
     */
    public void preLoadImage(final Object data, final PreLoadListener listener) {
        Bitmap cached = getBitmapFromMemCache(data);
        if (cached != null) {
            if (listener != null) {
                listener.onLoaded(data, cached);
            }
            return;
        }
        if (listener != null) {
            listener.onStart(data);
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = fetch(data, new ProgressCallback() {
                    @Override
                    public void onProgress(final long total, final long downloaded) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onProgressUpdate(data, total, downloaded);
                                }
                            }
                        });
                    }
                });
                // Without a view there is no match check, so this listener only hears onError or
                // onLoaded.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result.bitmap == null) {
                            listener.onError(data, result.error);
                        } else {
                            listener.onLoaded(data, result.bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap getBitmapFromMemCache(Object data) {
        return mImageCache == null ? null : mImageCache.getBitmapFromMemCache(getMemoryKey(data));
    }

    /**
     * 后台线程中取图并放入内存缓存
     */
    private Result fetch(Object data, ProgressCallback progress) {
        Result result = new Result();
        try {
            // Any exception lands in result.error; a null bitmap is not cached and is treated
            // downstream as a failure.
            result.bitmap = processBitmap(data, progress);
            if (mImageCache != null) {
                mImageCache.addBitmapToMemCache(getMemoryKey(data), result.bitmap);
            }
        } catch (Exception e) {
            result.error = e;
        }
        return result;
    }

    private void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        if (mFadeInBitmap) {
            // Fades from transparent to the bitmap over FADE_IN_TIME (200 ms), so the image does
            // not pop in.
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(Color.TRANSPARENT),
                    new BitmapDrawable(mContext.getResources(), bitmap)});
            imageView.setImageDrawable(drawable);
            drawable.startTransition(FADE_IN_TIME);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 内存缓存中的键
     */
    protected String getMemoryKey(Object data) {
        // The default key is the data's string form. Subclasses that decode one source at several
        // sizes override it so each size gets its own entry.
        return String.valueOf(data);
    }

    /**
     * 在后台线程取得 data 对应的图片；失败时抛出异常，不返回 null
     */
    protected abstract Bitmap processBitmap(Object data, ProgressCallback progress) throws Exception;

    /**
     * 下载进度，在后台线程调用
     */
    protected interface ProgressCallback {
        /**
         * ImageFetcher passes getContentLength through, so total can be -1.
         */
        void onProgress(long total, long downloaded);
    }

    private static class Result {
        /**
         * Carries either the decoded bitmap or the exception from the worker thread to the posted
         * callback.
         */
        Bitmap bitmap;
        Exception error;
    }

    /**
     * 加载到 ImageView 的监听
     */
    public interface LoadListener {
        void onStart(ImageView imageView, Object data);

        void onProgressUpdate(Object data, long total, long downloaded);

        /**
         * error is the exception caught in fetch; for loadImage it is null when processBitmap
         * returned null.
         */
        void onError(Object data, Object error);

        void onLoaded(ImageView imageView, Object data, Bitmap bitmap);

        void onSet(ImageView imageView, Object data, Bitmap bitmap);

        void onCanceld(ImageView imageView, Object data);
    }

    /**
     * 预加载到缓存的监听
     */
    public interface PreLoadListener {
        void onStart(Object data);

        void onProgressUpdate(Object data, long total, long downloaded);

        void onError(Object data, Object error);

        void onLoaded(Object data, Bitmap bitmap);

        void onCanceld(Object data);
    }
}
