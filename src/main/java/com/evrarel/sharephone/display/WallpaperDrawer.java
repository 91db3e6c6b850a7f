/*
 * Draws the half-size wallpaper from WallpaperHelper onto a canvas. layoutWallpaperRects fills a
 * source rect in the bitmap and a destination rect on screen, and drawWallpaper fetches the bitmap
 * and draws it with those rects.
 */
package com.evrarel.sharephone.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class WallpaperDrawer {
    public static void layoutWallpaperRects(Bitmap wallpaperBitmap, Rect srcRect, Rect displayRect, int nOffsetPixels, boolean bBlur) {
        // Without an AppLockManager instance, both rects stay as the caller passed them.
        if(AppLockManager.getInstance()==null){
            return;
        }
        Point wallpaperSize = AppLockManager.getInstance().getWallpaperOffset();
        Point realSize = AppLockManager.getInstance().getRealScreenSize();
        int nBitmapHeight = wallpaperBitmap.getHeight();
        int nBitmapWidth =(int)(wallpaperBitmap.getWidth()*1.0f/1.0f);
        int nSrcRectLeft = wallpaperSize.x;
        int nSrcRectTop = wallpaperSize.y + nOffsetPixels;
        int nSrcRectBottom = wallpaperSize.y;
        // With bBlur the offsets are halved, and int truncation applies. For example,
        // nOffsetPixels 100 with a zero wallpaper offset, a 540x960 bitmap and a 1080x1920 screen
        // gives src (0,50,540,960) and dst (0,0,1080,1820).
        if (bBlur) {
            nSrcRectLeft *= 0.5f;
            nSrcRectTop *= 0.5f;
            nSrcRectBottom *= 0.5f;
        }
        srcRect.set(nSrcRectLeft, nSrcRectTop, nBitmapWidth + nSrcRectLeft, nSrcRectBottom + nBitmapHeight);
        displayRect.set(0, 0, realSize.x, realSize.y - nOffsetPixels);

    }
    
    public static void drawWallpaper(Canvas canvas, Paint paint, int nOffsetPixels) {
        Bitmap wallpaperBitmap = null;
        WallpaperHelper wallpaperHelper = WallpaperHelper.getInstance();
        if (wallpaperHelper != null) {
            wallpaperBitmap = wallpaperHelper.getBlurWallpaper();
        }
        // Nothing is drawn when there is no helper, no bitmap, or a recycled bitmap.
        if (wallpaperBitmap != null && !wallpaperBitmap.isRecycled()) {
            Rect srcRect = new Rect();
            Rect displayRect = new Rect();
            WallpaperDrawer.layoutWallpaperRects(wallpaperBitmap, srcRect, displayRect,
                    nOffsetPixels , true);
            canvas.drawBitmap(wallpaperBitmap, srcRect, displayRect, paint);
        }
    }

}
