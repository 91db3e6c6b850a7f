/*
 * An ImageView that serves as its own decode, disk-cache and display callbacks for ImageLoader. It
 * forwards each callback to a delegate set through the chainable cache, decoder and display
 * methods, and falls back to Uri handling when no delegate is set. setImage and setImageDelayed
 * store the image key as the view tag and ask the shared ImageLoader to show it. onDraw reads that
 * same tag back to reload the image when the drawn bitmap has been recycled.
 */
package com.evrarel.frame.http.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evrarel.resource.Drawable2;
import com.evrarel.security.Md5;

import java.io.File;

/** 支持缓存的ImageView
 */
public class CacheImageView extends ImageView implements ImageLoader.DecodeImageCallback, ImageLoader.DiskCacheCallback, ImageLoader.DisplayImageCallback {

    private ImageLoader.DecodeImageCallback mDecodeImageCallback;
    private ImageLoader.DiskCacheCallback mDiskCacheCallback;
    private ImageLoader.DisplayImageCallback mDisplayImageCallback;
    private Drawable mPlaceHolder;

    public CacheImageView(Context context) {
        super(context);
        Resources res = context.getResources();
        // Only this constructor sets a default transparent placeholder; the other constructors
        // leave it null until placeHolder is called.
        mPlaceHolder = ResourcesCompat.getDrawable(res, Drawable2.transparent, null);
    }

    public CacheImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CacheImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CacheImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CacheImageView cache(ImageLoader.DiskCacheCallback diskCacheCallback) {
        mDiskCacheCallback = diskCacheCallback;
        return this;
    }

    @Override
    public Drawable decodeImage(Object imgTag) {
        // Any exception from the custom decoder or from Uri decoding is swallowed, so a failed
        // decode reaches the caller as null.
        try {
            if (mDecodeImageCallback != null) {
                return mDecodeImageCallback.decodeImage(imgTag);
            }
            // Without a custom decoder, only Uri tags are decoded; a tag of any other type gives
            // null.
            if (imgTag instanceof Uri) {
                return ImageLoader.getInstance(getContext().getApplicationContext()).decodeUriImage((Uri) imgTag);
            }
        } catch (Exception e) {}
        return null;
    }

    public CacheImageView decoder(ImageLoader.DecodeImageCallback decodeImageCallback) {
        mDecodeImageCallback = decodeImageCallback;
        return this;
    }

    public CacheImageView display(ImageLoader.DisplayImageCallback displayImageCallback) {
        mDisplayImageCallback = displayImageCallback;
        return this;
    }

    @Override
    public boolean displayImage(CacheImageView iv, Drawable image) {
        // Returns false when no display delegate is set; otherwise it returns whatever the
        // delegate returns.
        return mDisplayImageCallback != null && mDisplayImageCallback.displayImage(iv, image);
    }

    public Context getAppContext(){
        return super.getContext().getApplicationContext();
    }

    @Override
    public File getCacheFilePath(Object imgTag) {
        // A custom cache delegate fully replaces the default path, even when it returns null.
        if (mDiskCacheCallback != null) {
            return mDiskCacheCallback.getCacheFilePath(imgTag);
        }
        try {
            if (imgTag instanceof Uri) {
                // The file name is the MD5 of the Uri string, so equal Uri strings always map to
                // the same cache file.
                return ImageLoader.getDefaultDiskCacheDir(getAppContext(), Md5.encode(imgTag.toString()));
            }
        } catch (Exception e) {}
        return null;
    }

    public ImageLoader.DecodeImageCallback getDecoder() {
        return mDecodeImageCallback;
    }

    public Drawable getPlaceHolder() {
        return mPlaceHolder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // A RuntimeException while drawing is caught. If the drawable is a BitmapDrawable
            // whose bitmap was recycled, the image is reloaded; any other failure, including a
            // non-bitmap drawable, is dropped silently.
            super.onDraw(canvas);
        }catch (RuntimeException e){
            try {
                if (((BitmapDrawable)getDrawable()).getBitmap().isRecycled()){
                    onDrawRecycledBitmap();
                }
            }catch (Exception ex){}
        }
    }

    public void onDrawRecycledBitmap(){
        Context context = getAppContext();
        // Relies on the tag stored by setImage or setImageDelayed to know which image to reload.
        ImageLoader.getInstance(context).showImage(this, getTag());
    }

    public CacheImageView placeHolder(Drawable placeHolder){
        mPlaceHolder = placeHolder;
        return this;
    }

    @Override
    public Drawable readCacheDrawable(Object imgTag) {
        // There is no default cache read: without a delegate, the cache lookup always gives null.
        if (mDiskCacheCallback != null) {
            return mDiskCacheCallback.readCacheDrawable(imgTag);
        }
        return null;
    }

    @Override
    public boolean saveBitmap(Bitmap bitmap) {
        // Without a cache delegate nothing is saved, and the result is false.
        return mDiskCacheCallback != null && mDiskCacheCallback.saveBitmap(bitmap);
    }

    public void setImage(Object tag) {
        // The tag is set before loading so that a later recycled-bitmap redraw reuses the same
        // key.
        setTag(tag);
        Context context = getAppContext();
        ImageLoader.getInstance(context).showImage(this, tag);
    }

    public void setImageDelayed(Object tag, int delay) {
        setTag(tag);
        Context context = getAppContext();
        ImageLoader.getInstance(context).showImageDelayed(this, tag, delay);
    }

}
