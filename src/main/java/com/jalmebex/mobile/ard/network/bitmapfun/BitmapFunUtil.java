/*
 * Shows or preloads network images through an ImageLoader, sharing one lazily built ImageCache and
 * a per-URL progress table. display and preload each create a new loader sized to the request,
 * build the cache on first use, and then hand the URL to the loader together with the caller's
 * listener or a default callback. IImageListener and IPreImageListener write byte progress into
 * taskStates. When a load ends they call clearIncompleteCache, which deletes the cached file if
 * fewer bytes arrived than expected. The one instance is built from the application context on the
 * first getInstance call.
 */
package com.jalmebex.mobile.ard.network.bitmapfun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.ArrayMap;
import android.widget.ImageView;

import com.jalmebex.mobile.ard.base.BaseApplication;
import com.jalmebex.mobile.ard.config.AppConfig;
import com.jalmebex.mobile.ard.db.helper.DatabaseHelper;
import com.jalmebex.mobile.ard.network.callback.RequestCallback;
import com.jalmebex.mobile.ard.util.DiskUtil;
import com.jalmebex.mobile.ard.util.FileUtil;
import com.jalmebex.mobile.ard.util.StringUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 带加载进度的图片展示工具
 * 
 * 
 */
public class BitmapFunUtil {
	private Context context;
	private Bitmap placeholderBitmap = null;
	private Bitmap errorBitmap = null;
	private ImageLoader imageLoader;
	private ImageCache imageCache;
    public DatabaseHelper cacheStore;
    /**
     * Maps each url to its load progress. An entry is added on the first display or preload of
     * that url, and nothing in this class removes it.
     */
    Map<String, ImageTaskState> taskStates;

	private static BitmapFunUtil instance = null;

	private BitmapFunUtil(Context applicationContext) {
		context = applicationContext;
		taskStates=new ArrayMap<String, ImageTaskState>();
		cacheStore = DatabaseHelper.getInstance(applicationContext, "", 0);
	}

	public static BitmapFunUtil getInstance() {
		if (instance == null) {
			instance = new BitmapFunUtil(BaseApplication.getInstance().getApplicationContext());
		}
		return instance;
	}

	/**
	 * 供同包的监听器删除缓存文件
	 */
	static void clearIncompleteCache(BitmapFunUtil util, Object key, String url) {
		util.deleteIncompleteCache(key, url);
	}

	/**
	 * 根据任务进度删除该url的缓存文件
	 * @param key
	 * @param url
	 */
	private void deleteIncompleteCache(Object key, String url) {
		// Keys that were never registered are ignored, so their callbacks delete nothing.
		if(taskStates==null||!taskStates.containsKey(key)){
			return;
		}
		// The file is deleted only when fewer bytes were loaded than expected. For example, 4096
		// of 10240 deletes it, and 10240 of 10240 keeps it.
		if(taskStates.get(key).getBytesLoaded()<taskStates.get(key).getBytesTotal()){
			try{
				// The same file name is removed from both the external and the internal "images"
				// folders, because either one may hold it.
				String fileName="Cache_"+URLEncoder.encode(url.replace("*", ""), "UTF-8");
				if(!StringUtil.isEmpty(AppConfig.getInstance().getExternalCachePath())){
					FileUtil.deleteFile(new File(AppConfig.getInstance().getExternalCachePath()+"/"+"images"+"/"+fileName));
				}
				FileUtil.deleteFile(new File(AppConfig.getInstance().getInternalCachePath()+"/"+"images"+"/"+fileName));
				}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置默认加载图。<br>
	 * 
	 * @param loadingResId 加载过程中的图片资源
	 * @param loadingErrorResId 加载失败时的图片资源
	 */
	public void setPlaceholderResources(int loadingResId, int loadingErrorResId) {
		placeholderBitmap = BitmapFactory.decodeResource(
				context.getResources(), loadingResId);
		errorBitmap = BitmapFactory.decodeResource(context.getResources(),
				loadingErrorResId);
	}

	/**
	 * 设置默认加载图。<br>
	 * 
	 * @param loadingResId 加载过程中的图片
	 * @param loadingErrorResId 加载失败时的图片
	 */
	public void setPlaceholderBitmaps(Bitmap loadingResId, Bitmap loadingErrorResId) {
		// These bitmaps are used only when display is called with usingPlaceholderImage true.
		placeholderBitmap = loadingResId;
		errorBitmap = loadingErrorResId;
	}

	
	/**
	 * 图片展示封装方法。<br>
	 * 注意事项：若要使用默认加载图需要手动调用setPlaceholderBitmaps方法设置默认加载图
	 * 
	 * @param imageView imageView
	 * @param url 图片地址
	 * @param listener 可传入callback的自定义listener，若不需要callback请直接传空，内部会使用新的default listener
	 * @param widthPixels 图片像素宽度
	 * @param heightPixels 图片像素高度
	 * @param usingPlaceholderImage 是否使用默认加载图
	 * @param cb networkCallback
	 */
	public void display(ImageView imageView, String url, IImageListener listener,
						int widthPixels, int heightPixels, boolean usingPlaceholderImage,
						final RequestCallback cb) {
		if (imageView == null) {
			throw new IllegalArgumentException("imageView is null");
		}
		if (url == null) {
			throw new IllegalArgumentException("url is empty or null");
		}
		// The url is registered before loading so that markLoading and onProgress find an entry
		// for it.
		if(!taskStates.containsKey(url)){
			taskStates.put(url, new ImageTaskState(this));
		}
		
		// A new loader is built on each call, so the size applies to this request only; the field
		// keeps the latest one.
		imageLoader = new ImageLoader(context, widthPixels, heightPixels);
		
		//初始化图片缓存文件配置对象（看是用sd卡存储还是内部存储）
		if(imageCache == null){
			// External storage is chosen when its path is set and both free sizes are positive.
			// Internal storage is chosen when only the surplus is positive. Otherwise the method
			// returns without loading, and imageCache stays null, so the choice is made again on
			// the next call.
			long cacheSpace=0;
			if(!StringUtil.isEmpty(AppConfig.getInstance().getExternalCachePath())){
				String cachePath = AppConfig.getInstance().getExternalCachePath();
				cacheSpace=DiskUtil.getAvailableSize(new File(cachePath));
			}
			int surplusSpace=DiskUtil.getSurplusSpace(context);
			ImageCacheParams cacheParams=null;
			if(cacheSpace>0&&surplusSpace>0){
				String cachePath = AppConfig.getInstance().getExternalCachePath();
				cacheParams = new ImageCacheParams(new File(cachePath),"images");
				cacheParams.useExternalStorage=true;
				cacheParams.cacheEnabled=true;
			}else if(surplusSpace>0){
				String cachePath = AppConfig.getInstance().getInternalCachePath();
				cacheParams = new ImageCacheParams(new File(cachePath),"images");
				cacheParams.useExternalStorage=false;
				cacheParams.cacheEnabled=true;
			}else{
				return;
			}

			// A third of the external free space, capped at Integer.MAX_VALUE. For example,
			// 9,000,000,000 / 3 = 3,000,000,000, which becomes 2,147,483,647.
			cacheParams.diskCacheSize=(int)Math.min(cacheSpace/3, Integer.MAX_VALUE);
			// Integer division: a surplus of 100 gives 33.
			cacheParams.cacheSize=surplusSpace/3;
			imageCache=new ImageCache(context, cacheParams);
		}
		
		imageLoader.setImageCache(imageCache);
		// The placeholder and error bitmaps are passed to the loader only when
		// usingPlaceholderImage is true.
		if (!usingPlaceholderImage) {
			imageLoader.setImageFadeIn(false);
		} else {
			imageLoader.setImageFadeIn(false);
			imageLoader.setLoadingImage(placeholderBitmap);
			imageLoader.setErrorImage(errorBitmap);
		}
		// With no listener, a default ImageCallback bound to this url and cb handles the load.
		if (null == listener) {
			imageLoader.loadImage(url,imageView, new ImageCallback(this, url, cb));
		}else{
			// util must be set before markLoading, because markLoading reads util.taskStates to
			// reset this url's counters.
			listener.util = this;
			listener.markLoading(url);
			listener.setCallback(cb);
			imageLoader.loadImage(url, imageView, listener);
		}
	}

	/**
	 * 图片预加载。<br>
	 * 
	 * @param url 图片url
	 * @param listener 可传入callback的自定义listener，若不需要callback请直接传空，内部会使用新的default listener
	 * @param widthPixels 图片像素宽度
	 * @param heightPixels 图片像素高度
	 * @param cb networkCallback
	 */
	public void preload(String url, IPreImageListener listener, int widthPixels, int heightPixels, 
			final RequestCallback cb) {
		// Unlike display, this also rejects an empty url, and no ImageView is involved.
		if (url == null||url.equals("")) {
			throw new IllegalArgumentException("url is empty or null");
		}
		if(!taskStates.containsKey(url)){
			taskStates.put(url, new ImageTaskState(this));
		}
		
		imageLoader = new ImageLoader(context, widthPixels,
				heightPixels);
		//初始化图片缓存文件配置对象（看是用sd卡存储还是内部存储）
		if(imageCache == null){
			// This is the same cache choice as in display; whichever call runs first builds the
			// shared cache.
			long cacheSpace=0;
			if(!StringUtil.isEmpty(AppConfig.getInstance().getExternalCachePath())){
				String cachePath = AppConfig.getInstance().getExternalCachePath();
				cacheSpace=DiskUtil.getAvailableSize(new File(cachePath));
			}
			int surplusSpace=DiskUtil.getSurplusSpace(context);
			ImageCacheParams cacheParams=null;
			if(cacheSpace>0&&surplusSpace>0){
				String cachePath = AppConfig.getInstance().getExternalCachePath();
				cacheParams = new ImageCacheParams(new File(cachePath),"images");
				cacheParams.useExternalStorage=true;
				cacheParams.cacheEnabled=true;
			}else if(surplusSpace>0){
				String cachePath = AppConfig.getInstance().getInternalCachePath();
				cacheParams = new ImageCacheParams(new File(cachePath),"images");
				cacheParams.useExternalStorage=false;
				cacheParams.cacheEnabled=true;
			}else{
				// With no usable space, nothing is preloaded and the callback is never handed to
				// the loader.
				return;
			}

			cacheParams.diskCacheSize=(int)Math.min(cacheSpace/3, Integer.MAX_VALUE);
			cacheParams.cacheSize=surplusSpace/3;
			imageCache=new ImageCache(context, cacheParams);
		}
		imageLoader.setImageCache(imageCache);
		
		
		
		if (listener!=null) {
			// Resets this url's progress counters before loading. This listener got its util from
			// its constructor, so it is not set here.
			IPreImageListener.startLoading(listener, url);
			listener.setCallback(cb);
			imageLoader.preloadImage(url, listener);
		} else {
			// With no listener, a default PreImageCallback bound to this url and cb handles the
			// preload.
			imageLoader.preloadImage(url, new PreImageCallback(this, url, cb));
		}

	}

}
