/*
 * Loads images from URLs into ImageViews. Decoded bitmaps are kept in memory as soft references,
 * and copies are kept on disk in files named by the MD5 of the URL. showImage packs the view, the
 * URL and a background resource id into a map. If a live cached bitmap exists, the map goes
 * straight to the handler. Otherwise the map is posted once to show a placeholder and then given
 * to DownloadFilesTask. getImage fills in the bitmap off the main thread, and setImage applies it
 * only if the view's tag still equals the URL.
 */
package com.evrarel.eframe.http.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.evrarel.eframe.Do;
import com.evrarel.security.Md5;
import com.evrarel.sharephone.display.AppUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageCache {
	
	public static final String cacheFolder = AppUtils.buildString(Do.doFolder, AppUtils.TAG,File.separator);
	
	private static final int FADE_IN_TIME = 300;

	public Map<String, SoftReference<Bitmap>> imageCache;
	
	private Drawable def_image;
	
	/**
	 * Creates the disk folder if it is absent. Each getInstance call builds a new instance, so
	 * callers do not share the memory map.
	 */
	private ImageCache(){
		// Written by the download worker and read on the main thread.
		imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
		def_image = null;
		File f = new File(cacheFolder);
		if( !f.exists() ){
			f.mkdirs();
		}
	}
	
	public static ImageCache getInstance(){
		return new ImageCache();
	}
	
	private static final String KEY_URL = "url";
	private static final String KEY_ID = "did";
	private static final String KEY_BITMAP = "bitmap";
	private static final String KEY_VIEW = "v";
	
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the instance. setImage
	 * touches views, so the instance should be built on the main thread.
	 */
	private Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			HashMap<String, Object> params = (HashMap<String, Object>) msg.obj;
			setImage(params);
		}
		
	};
	
	final void setImage(Map<String, Object> params){				
		ImageView imageView = (ImageView) params.get(KEY_VIEW);
		String url = (String) params.get(KEY_URL);
		int did = (Integer)params.get(KEY_ID);
		// A view that has been rebound to another URL since the request, such as a reused list
		// row, is skipped. Callers must set the view's tag to the URL before calling showImage.
		if( imageView.getTag() != null && imageView.getTag().equals(url) ){
			if( did != 0 ){
				imageView.setBackgroundResource(did);
			}
			if(params.containsKey(KEY_BITMAP)){
				Object obj = params.get(KEY_BITMAP);
				if(obj != null){
					SoftReference<Bitmap> reference = (SoftReference<Bitmap>)obj;
					if(reference != null && reference.get() != null){
						TransitionDrawable newImage = AppUtils.crossFadeDrawable(new BitmapDrawable(reference.get()));
			            imageView.setImageDrawable(newImage);
			            newImage.startTransition(FADE_IN_TIME);
			            return;
					}else{
						 // The soft reference was cleared between load and display, so loading
						 // starts again for this view.
						 showImage(imageView,url,null,did);
					}
				}
			}
			// Reached when the map holds no usable bitmap. The view then shows the drawable set
			// through setDefautImage, or nothing if that was never set.
			imageView.setImageDrawable(def_image);
		}
	}
	
	final void getImage(Map<String, Object> params){
		String url = (String) params.get(KEY_URL);
		// Each URL maps to one file name, so a later request reads the file from disk instead of
		// downloading again.
		String name = Md5.getMD5(url);
		String fileName = cacheFolder + name;
		
		File file = new File(fileName);
		Bitmap bitmap = null;
		if( file.exists() ){
			try {
				bitmap = CacheUtils.readBitmap(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			try {
				bitmap = CacheUtils.getBitmap(url);
				// Only a bitmap that was fetched successfully is written to disk. A failed read or
				// download leaves KEY_BITMAP unset, and setImage falls back to the default image.
				if( bitmap != null ){
					CacheUtils.saveBitmap(file, bitmap);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if( bitmap != null ){		
			SoftReference<Bitmap> reference = new SoftReference<Bitmap>(bitmap);
			imageCache.put(url, reference);
			params.put(KEY_BITMAP, reference);
		}
	}
	
	/**
	 * Empties only the memory map. Files in the disk folder stay.
	 */
	public void clearCache() {
		imageCache.clear();
		System.gc();
		System.runFinalization(); 
	}
	
	public void setDefautImage(Drawable image){
		def_image = image;
	}
	
	@SuppressWarnings("unchecked")
	public void showImage(ImageView imageView,String url,String defUrl){
		showImage(imageView, url, defUrl, 0);
	}
	
	@SuppressWarnings("unchecked")
	public void showImage(ImageView imageView,String url,String defUrl,int did){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(KEY_URL, url);
		params.put(KEY_ID, did);
		params.put(KEY_VIEW, imageView);
		
		if (imageCache.containsKey(url)) {
			SoftReference<Bitmap> reference = imageCache.get(url);
			if(reference != null && reference.get() != null ){
				Message msg = mHandler.obtainMessage();
				params.put(KEY_BITMAP, reference);
				msg.obj = params;
				mHandler.sendMessage(msg);
				return;
			}
		}
		
		// While the real image downloads, a cached bitmap for defUrl is used as the placeholder.
		// Without one, the first post shows the default image.
		if (defUrl!= null && imageCache.containsKey(defUrl)) {
			SoftReference<Bitmap> reference = imageCache.get(defUrl);
			if(reference.get() != null ){
				params.put(KEY_BITMAP, reference);	
			}
		}
		
		Message msg = new Message();
		msg.obj = params;
		mHandler.sendMessage(msg);
		new DownloadFilesTask(this).execute(params);
	}
}
