/*
 * Loads images into ImageViews, or preloads them into a cache, through ImageFetcher, all sharing
 * one ImageCache that is built lazily on the first request. Each request registers a per-URL
 * ImageObject in imageMap whose total and downloaded byte counts are stored in SharedPreferences
 * under keys built from the URL. Listeners record those counts as progress arrives. When a load
 * ends, fails or is cancelled they call clearWrong, which deletes the cached file for that URL if
 * fewer bytes arrived than the recorded size, so a partial file is not reused later. Default
 * loading and failure bitmaps are set beforehand through the setters and are used only when a
 * request asks for them.
 */
package com.jalmebex.mobile.ard.client.bitmapfun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.ArrayMap;
import android.widget.ImageView;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.lib.config.FileConfig;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.util.FileUtil;
import com.jalmebex.mobile.ard.lib.util.StorageUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class BitmapFunUtil {
    /**
     * Backs the byte counts of every ImageObject, so the counts outlive this object and the
     * process.
     */
    public SharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * Replaced on every request by a fetcher sized for that request; only the cache is shared
     * between requests.
     */
    private ImageFetcher mImageFetcher;
    private Context mContext;
    private Bitmap mLoadingBitmap;
    private Bitmap mLoadFailedBitmap;
    /**
     * Built once by the first request whose memory class is positive. While it stays null,
     * requests return without loading anything, and the next request tries to build it again.
     */
    private ImageCache mImageCache;
    /**
     * Keyed by URL. An entry must exist before a listener is bound to that URL, because listeners
     * call imageMap.get(url) without a null check. Nothing in this class removes entries.
     */
    private Map<String, ImageObject> imageMap;

    private BitmapFunUtil(Context context) {
        this.mContext = context;
        imageMap = new ArrayMap<String, ImageObject>();
        mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(context, "", Context.MODE_PRIVATE);
    }

    private static BitmapFunUtil singleMvu = null;

    /**
     * Lazily creates the single instance from the application context. The first call therefore
     * needs TzbApplication.getInstance() to be set already.
     */
    public static BitmapFunUtil getInstance() {
        if (singleMvu == null) {
            singleMvu = new BitmapFunUtil(TzbApplication.getInstance().getApplicationContext());
        }
        return singleMvu;
    }

    /**
     * 设置加载中和加载失败时的默认图片
     *
     * @param loadingResId
     * @param loadFailedResId
     */
    public void setDefaultImage(int loadingResId, int loadFailedResId) {
        // Decodes both resources right away and replaces any bitmaps set earlier through the other
        // setters.
        mLoadingBitmap = BitmapFactory.decodeResource(mContext.getResources(), loadingResId);
        mLoadFailedBitmap = BitmapFactory.decodeResource(mContext.getResources(), loadFailedResId);
    }

    /**
     * 设置图片加载时使用的默认图片资源
     *
     * @param loadingBitmap
     */
    public void setLoadingBitmap(Bitmap loadingBitmap) {
        this.mLoadingBitmap = loadingBitmap;
    }

    /**
     * 设置图片加载失败时使用的默认图片资源
     *
     * @param loadFailedBitmap
     */
    public void setLoadFailedBitmap(Bitmap loadFailedBitmap) {
        this.mLoadFailedBitmap = loadFailedBitmap;
    }

    /**
     * 设置默认的加载时和加载失败时显示的图片
     *
     * @param loadingBitmap
     * @param loadFailedBitmap
     */
    public void setDefaultBitmap(Bitmap loadingBitmap, Bitmap loadFailedBitmap) {
        this.mLoadingBitmap = loadingBitmap;
        this.mLoadFailedBitmap = loadFailedBitmap;
    }

    /**
     * 加载图片并显示到 ImageView
     *
     * @param imageView      显示图片的控件
     * @param url            图片路径
     * @param imageListener  加载监听，为空时使用默认监听
     * @param imgWidth       图片宽度
     * @param imgHeight      图片高度
     * @param hasDefaultImge 是否使用默认的图片
     * @param callback       请求回调
     */
    public void sendImgRequest(ImageView imageView, String url, IImageListener imageListener, int imgWidth, int imgHeight, boolean hasDefaultImge, RequestResultCallback callback) {
        // Only null is rejected here; an empty url goes on, whereas cacheImgRequest also rejects
        // "".
        if (imageView == null) {
            throw new IllegalArgumentException("imageView is null");
        }
        if (url == null) {
            throw new IllegalArgumentException("url is empty or null");
        }
        // Registers the URL before any listener is bound, since the listener constructors and
        // setRequesUrl dereference imageMap.get(url) directly.
        if (!imageMap.containsKey(url)) {
            imageMap.put(url, new ImageObject());
        }

        // A fresh fetcher is built with this request's target size, so placeholders from an
        // earlier request are not carried over.
        mImageFetcher = new ImageFetcher(mContext, imgWidth, imgHeight);

        // Example: 900,000,000 usable bytes and a memory class of 48 give a disk cache of
        // 300,000,000 and a memory cache of 16. With 9,000,000,000 usable bytes, a third is
        // 3,000,000,000, which Math.min caps at Integer.MAX_VALUE before the int cast.
        if (mImageCache == null) {
            long diskCacheSize = 0;
            if (!StringUtil.isEmpty(FileConfig.getInstance().getCacheExDir())) {
                String pathCacheDir = FileConfig.getInstance().getCacheExDir();
                File sdCardFile = new File(pathCacheDir);
                // 外部缓存目录的可用空间
                diskCacheSize = StorageUtil.getUsableSpace(sdCardFile);
            }
            int memFile = StorageUtil.getMemoryClass(mContext);
            if (diskCacheSize > 0 && memFile > 0) {
                File dirFile = new File(FileConfig.getInstance().getCacheExDir());
                final ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(dirFile, "images");
                cacheParams.diskCacheEnabled = true;
                cacheParams.memoryCacheEnabled = true;
                cacheParams.diskCacheSize = (int) Math.min(diskCacheSize / 3, Integer.MAX_VALUE);
                cacheParams.memCacheSize = memFile / 3;
                mImageCache = new ImageCache(mContext, cacheParams);
            } else if (memFile > 0) {
                File file = new File(FileConfig.getInstance().getCacheDir());
                final ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(file, "images");
                cacheParams.diskCacheEnabled = false;
                cacheParams.memoryCacheEnabled = true;
                cacheParams.diskCacheSize = (int) diskCacheSize / 3;
                cacheParams.memCacheSize = memFile / 3;
                mImageCache = new ImageCache(mContext, cacheParams);
            } else {
                // With no usable memory class, the request ends here: nothing is loaded, no
                // listener is called, and the ImageView keeps its current content.
                return;
            }
        }
        mImageFetcher.setImageCache(mImageCache);
        //取消淡入
        mImageFetcher.setImageFadeIn(false);
        // When false, the new fetcher gets no loading or failure bitmap, so the view shows no
        // placeholder for this request.
        if (hasDefaultImge) {
            mImageFetcher.setLoadingImage(mLoadingBitmap);
            // 加载失败的图片
            mImageFetcher.setLoadFailedImage(mLoadFailedBitmap);
        }

        // A caller-supplied listener is bound to this url through its private setter, which the
        // outer class may call. setRequesUrl relies on the imageMap entry added above.
        if (imageListener == null) {
            mImageFetcher.loadImage(url, imageView, new MyImageListener(url, callback));
        } else {
            imageListener.setRequesUrl(url);
            imageListener.setCallback(callback);
            mImageFetcher.loadImage(url, imageView, imageListener);
        }
    }

    /**
     * 预加载图片到缓存
     *
     * @param url          图片路径
     * @param imageListener
     * @param imgWidth     图片宽度
     * @param imgHeight    图片高度
     * @param callback     RequestResultCallback
     */
    public void cacheImgRequest(String url, IPreImageListener imageListener, int imgWidth, int imgHeight, RequestResultCallback callback) {
        // Unlike sendImgRequest, an empty string is rejected too.
        if (url == null || url.equals("")) {
            throw new IllegalArgumentException("url is empty or null");
        }
        if (!imageMap.containsKey(url)) {
            imageMap.put(url, new ImageObject());
        }
        mImageFetcher = new ImageFetcher(mContext, imgWidth, imgHeight);
        if (mImageCache == null) {
            long diskCacheSize = 0;
            if (!StringUtil.isEmpty(FileConfig.getInstance().getCacheExDir())) {
                String pathCacheDir = FileConfig.getInstance().getCacheExDir();
                File sdCardFile = new File(pathCacheDir);
                // 外部缓存目录的可用空间
                diskCacheSize = StorageUtil.getUsableSpace(sdCardFile);
            }
            int memFile = StorageUtil.getMemoryClass(mContext);
            if (diskCacheSize > 0 && memFile > 0) {
                File dirFile = new File(FileConfig.getInstance().getCacheExDir());
                final ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(dirFile, "images");
                cacheParams.diskCacheEnabled = true;
                cacheParams.memoryCacheEnabled = true;
                cacheParams.diskCacheSize = (int) Math.min(diskCacheSize / 3, Integer.MAX_VALUE);
                cacheParams.memCacheSize = memFile / 3;
                mImageCache = new ImageCache(mContext, cacheParams);
            } else if (memFile > 0) {
                File file = new File(FileConfig.getInstance().getCacheDir());
                final ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(file, "images");
                cacheParams.diskCacheEnabled = false;
                cacheParams.memoryCacheEnabled = true;
                cacheParams.diskCacheSize = (int) diskCacheSize / 3;
                cacheParams.memCacheSize = memFile / 3;
                mImageCache = new ImageCache(mContext, cacheParams);
            } else {
                return;
            }
        }
        mImageFetcher.setImageCache(mImageCache);
        // Preloading only fills the cache through ImageFetcher.preLoadImage; no ImageView is
        // involved.
        if (imageListener == null) {
            mImageFetcher.preLoadImage(url, new MyPreImageListener(url, callback));
        } else {
            imageListener.setRequesUrl(url);
            imageListener.setCallback(callback);
            mImageFetcher.preLoadImage(url, imageListener);
        }
    }

    /**
     * Default display listener. Progress updates look up imageMap by the url object the fetcher
     * passes, which has to equal the registered string, or get returns null.
     */
    class MyImageListener implements ImageWorker.LoadListener {
        private String mRequesUrl;

        public MyImageListener(String url, RequestResultCallback callback) {
            imageMap.get(url).setTag(url);
            imageMap.get(url).setUrl(url);
            this.mRequesUrl = url;
        }

        @Override
        public void onStart(ImageView imageView, Object url) {

        }

        @Override
        public void onProgressUpdate(Object url, long size, long download) {
            imageMap.get(url).setSize(size);
            imageMap.get(url).setDownload(download);
        }

        @Override
        public void onError(Object url, Object obj) {
            // Every terminal outcome (error, loaded, set or cancelled) goes through clearWrong
            // using the URL captured at construction.
            clearWrong(url, mRequesUrl);
        }

        @Override
        public void onLoaded(ImageView imageView, Object data, Bitmap value) {
            clearWrong(data, mRequesUrl);
        }

        @Override
        public void onSet(ImageView imageView, Object data, Bitmap value) {
            clearWrong(data, mRequesUrl);
        }

        @Override
        public void onCanceld(ImageView imageView, Object data) {
            clearWrong(data, mRequesUrl);
        }

    }

    /**
     * Public so callers can supply their own display listener. It needs an outer BitmapFunUtil
     * instance, and its URL is assigned by sendImgRequest rather than by the caller.
     */
    public class IImageListener implements ImageWorker.LoadListener {
        private String mRequesUrl;


        private void setRequesUrl(String mRequesUrl) {
            imageMap.get(mRequesUrl).setTag(mRequesUrl);
            imageMap.get(mRequesUrl).setUrl(mRequesUrl);
            this.mRequesUrl = mRequesUrl;
        }

        private void setCallback(RequestResultCallback callback) {
        }

        public String getRequesUrl() {
            return mRequesUrl;
        }

        @Override
        public void onStart(ImageView imageView, Object data) {

        }

        @Override
        public void onProgressUpdate(Object url, long size, long download) {
            imageMap.get(url).setSize(size);
            imageMap.get(url).setDownload(download);
        }

        @Override
        public void onError(Object url, Object obj) {
            clearWrong(url, mRequesUrl);
        }

        @Override
        public void onLoaded(ImageView imageView, Object data, Bitmap value) {
            clearWrong(data, mRequesUrl);
        }

        @Override
        public void onSet(ImageView imageView, Object data, Bitmap value) {
            clearWrong(data, mRequesUrl);
        }

        @Override
        public void onCanceld(ImageView imageView, Object data) {
            clearWrong(data, mRequesUrl);
        }
    }

    /**
     * Default preload listener. It keeps the same progress bookkeeping and cleanup as
     * MyImageListener, without an ImageView.
     */
    class MyPreImageListener implements ImageWorker.PreLoadListener {
        private String mRequesUrl;

        public MyPreImageListener(String url, RequestResultCallback callback) {
            imageMap.get(url).setTag(url);
            imageMap.get(url).setUrl(url);
            this.mRequesUrl = url;
        }

        @Override
        public void onStart(Object data) {
        }

        @Override
        public void onProgressUpdate(Object url, long total, long downloaded) {
            imageMap.get(url).setSize(total);
            imageMap.get(url).setDownload(downloaded);
        }

        @Override
        public void onError(Object data, Object obj) {
            clearWrong(data, mRequesUrl);
        }

        @Override
        public void onLoaded(Object data, Bitmap value) {
            clearWrong(data, mRequesUrl);
        }

        @Override
        public void onCanceld(Object url) {
            clearWrong(url, mRequesUrl);
        }
    }

    /**
     * Caller-supplied preload listener. cacheImgRequest sets its URL before the fetch starts, so
     * getRequesUrl is null until then.
     */
    public class IPreImageListener implements ImageWorker.PreLoadListener {
        private String mRequesUrl;


        private void setRequesUrl(String mRequesUrl) {
            imageMap.get(mRequesUrl).setTag(mRequesUrl);
            imageMap.get(mRequesUrl).setUrl(mRequesUrl);
            this.mRequesUrl = mRequesUrl;
        }

        private void setCallback(RequestResultCallback callback) {
        }

        public String getRequesUrl() {
            return mRequesUrl;
        }

        @Override
        public void onStart(Object data) {

        }

        @Override
        public void onProgressUpdate(Object url, long total, long downloaded) {
            imageMap.get(url).setSize(total);
            imageMap.get(url).setDownload(downloaded);
        }

        @Override
        public void onLoaded(Object data, Bitmap value) {
            clearWrong(data, mRequesUrl);
        }

        @Override
        public void onError(Object data, Object obj) {
            clearWrong(data, mRequesUrl);
        }

        @Override
        public void onCanceld(Object data) {
            clearWrong(data, mRequesUrl);
        }
    }

    /**
     * Deletes a cached file only when the stored download count is below the stored size. Example:
     * a size of 2000 with a download of 1500 deletes the file, while 2000 of 2000 keeps it. If no
     * progress was ever reported, both counts read 0 and nothing is deleted. The file name is
     * Cache_ plus the UTF-8 URL-encoded url with asterisks removed, so "a b*" becomes "Cache_a+b".
     * Both the external and the internal images folders are tried.
     */
    private void clearWrong(Object data, String mRequesUrl) {
        if (imageMap != null && imageMap.containsKey(data)) {
            // Both counts come from SharedPreferences, not from the object's fields, so values
            // written by an earlier run also count.
            if (imageMap.get(data).getDownload() < imageMap.get(data).getSize()) {
                try {
                    // UTF-8 is always available on Java platforms, so the catch below only
                    // satisfies the checked exception.
                    String imageFile = "Cache_" + URLEncoder.encode(mRequesUrl.replace("*", ""), "UTF-8");
                    if (!StringUtil.isEmpty(FileConfig.getInstance().getCacheExDir())) {
                        FileUtil.deleteFile(new File(FileConfig.getInstance().getCacheExDir() + "/images/" + imageFile));
                    }
                    FileUtil.deleteFile(new File(FileConfig.getInstance().getCacheDir() + "/images/" + imageFile));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Per-URL progress record. The setters write both the field and a SharedPreferences entry
     * keyed url + "_size" or url + "_download", while the getters read only the preference. setUrl
     * must therefore come before setSize or setDownload, or the keys are built from a null url.
     */
    private class ImageObject implements Serializable {
        private static final long serialVersionUID = 1L;
        private String tag;
        private String url;
        private long size = 0;
        private long download = 0;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getSize() {
            // Reads the persisted value, so a value stored by an earlier request for the same URL
            // is returned even on a new ImageObject.
            return mSharedPreferencesHelper.getLong(this.url + "_size");
        }

        public void setSize(long size) {
            this.size = size;
            mSharedPreferencesHelper.putLong((this.url + "_size"), size);
        }


        public long getDownload() {
            return mSharedPreferencesHelper.getLong(this.url + "_download");
        }

        public void setDownload(long download) {
            this.download = download;
            mSharedPreferencesHelper.putLong((this.url + "_download"), download);
        }
    }


}
