/*
 * Builds bitmaps from the system wallpaper. createPartWallpaper crops it to the screen's aspect
 * ratio and scales it to the real screen size, loadPartWallpaper turns any exception from that
 * into null, and getBlurWallpaper redraws the result at half width and height. The helper is a
 * process-wide singleton that exists only after init; until then getInstance returns null. The two
 * public bitmap methods are synchronized on the instance, so their loads never overlap.
 */
package com.evrarel.sharephone.display;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrarel.sharephone.application.AgentApplication;

public class WallpaperHelper {
    private AgentApplication application;
    private static WallpaperHelper instance;

    /**
     * Size of the last cropped bitmap, written by createPartWallpaper and readable by anyone.
     */
    public static final Point partWallpaperSize = new Point();

    private WallpaperHelper(AgentApplication application) {
        this.application = application;
    }

    public static synchronized WallpaperHelper getInstance() {
        return instance;
    }

    public static synchronized void refreshWallpaper(WallpaperManager wpManager) {
    }

    private void logBitmap(Bitmap bitmap, String method) {
    }

    /**
     * Only the first call creates the instance; later calls are ignored, even with a different
     * application.
     */
    public static void init(AgentApplication application) {
        if (instance== null) {
            instance = new WallpaperHelper(application);
        }
    }
    private Bitmap createPartWallpaper() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(AgentApplication.getCurrent());
        // The manager's cached wallpaper is dropped first so getDrawable below reads the current
        // one.
        wallpaperManager.forgetLoadedWallpaper();
        refreshWallpaper(wallpaperManager);
        wallpaperManager.getWallpaperInfo();

        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        // Any drawable that is not a BitmapDrawable throws ClassCastException here, which
        // loadPartWallpaper catches.
        BitmapDrawable wallpaperBitmapDrawable = (BitmapDrawable) wallpaperDrawable;
        Bitmap wallpaperBitmap = wallpaperBitmapDrawable.getBitmap();
        if (wallpaperBitmap.getDensity() == Bitmap.DENSITY_NONE) {
            wallpaperBitmapDrawable.setTargetDensity(application.getResources().getDisplayMetrics());
        }
        Point realSize = AppLockManager.getInstance().getRealScreenSize();

        Point bitmapSize = new Point();
       bitmapSize.set((int) (realSize.x*1.0f/1.0f), realSize.y);
        int bitmapWidth = wallpaperBitmap.getWidth();
        int bitmapHeight = wallpaperBitmap.getHeight();
        int bitmapPartWidth = 0;
        int bitmapPartHeight = 0;
        float bitmapRatio = bitmapSize.x*1.0f / bitmapSize.y*1.0f;
        float wallpaperRatio = bitmapWidth*1.0f / bitmapHeight*1.0f;
        int srcRectLeft = 0;
        int srcRectTop = 0;
        int srcRectRight = bitmapWidth;
        int srcRectBottom = bitmapHeight;
        // crop the wallpaper centrally to the screen's aspect ratio
        if (bitmapRatio > wallpaperRatio) {
            bitmapPartHeight = (int) (bitmapWidth / bitmapRatio);
            srcRectTop = (bitmapHeight - bitmapPartHeight) / 2;
            srcRectBottom = srcRectTop + bitmapPartHeight;
        } else if (bitmapRatio < wallpaperRatio) {
            bitmapPartWidth = (int) (bitmapRatio * bitmapHeight);
            srcRectLeft = (bitmapWidth - bitmapPartWidth) / 2;
            srcRectRight = srcRectLeft + bitmapPartWidth;
        }
        partWallpaperSize.set(bitmapSize.x, bitmapSize.y);
        // The output always has the real screen size, so the cropped region is scaled to fill it
        // with filtering enabled.
        Bitmap bitmapPart = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y,  Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmapPart);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(wallpaperBitmap,
                new Rect(srcRectLeft, srcRectTop, srcRectRight, srcRectBottom),
                new Rect(0, 0, bitmapSize.x, bitmapSize.y), null);
        logBitmap(bitmapPart, "creatPartWallpaper-->");
        canvas.setBitmap(null);
        // The source bitmap is recycled and the manager's reference forgotten, so a later
        // getDrawable loads afresh instead of handing back the recycled bitmap.
        wallpaperBitmap.recycle();
        wallpaperManager.forgetLoadedWallpaper();
        return bitmapPart;

    }
    
    public synchronized  Bitmap loadPartWallpaper() {
        Bitmap resultBitmap = null;
        try {
              // Any exception, including a missing AppLockManager instance or a non-bitmap
              // wallpaper, yields null.
              resultBitmap = createPartWallpaper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    
        return resultBitmap;
    }

    public synchronized Bitmap getBlurWallpaper() {
        Bitmap bitmapBack =null;

        if(bitmapBack==null || bitmapBack.isRecycled()) {
            Bitmap loadBitmap = loadPartWallpaper();
            if (loadBitmap != null) {
                // The cropped bitmap is scaled to half size, so 1080x1920 becomes 540x960. When
                // loading fails, null is returned.
                int nBitmapWidth = (int) (loadBitmap.getWidth()*0.5f);
                int nBitmapHeight = (int) (loadBitmap.getHeight()*0.5f);
                bitmapBack = Bitmap.createBitmap(nBitmapWidth, nBitmapHeight,Bitmap.Config.ARGB_8888 );
                Canvas canvas = new Canvas();
                canvas.setBitmap(bitmapBack);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawBitmap(loadBitmap, new Rect(0, 0, loadBitmap.getWidth(), loadBitmap.getHeight()), new Rect(0, 0, nBitmapWidth, nBitmapHeight), null);
                canvas.setBitmap(null);
                logBitmap(bitmapBack, "creatBlurWallpaper-->");
            }
        }
        return bitmapBack;
    }

}
