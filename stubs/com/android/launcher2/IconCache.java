/*
 * Stand-in for the launcher's app model (com.android.launcher2), written from this app's callers.
 */
package com.android.launcher2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/** Icons of launcher activities as bitmaps, loaded once per component. */
public class IconCache {
    private final Context context;
    private final HashMap<ComponentName, Bitmap> cache = new HashMap<>();
    private Bitmap defaultIcon;

    public IconCache(Context context) {
        this.context = context;
    }

    /** The activity's icon; the platform's default activity icon for a null or unknown intent. */
    public synchronized Bitmap getIcon(Intent intent) {
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return getDefaultIcon();
        }
        Bitmap icon = cache.get(component);
        if (icon == null) {
            PackageManager pm = context.getPackageManager();
            try {
                ActivityInfo info = pm.getActivityInfo(component, 0);
                icon = toBitmap(info.loadIcon(pm));
            } catch (PackageManager.NameNotFoundException e) {
                return getDefaultIcon();
            }
            cache.put(component, icon);
        }
        return icon;
    }

    private Bitmap getDefaultIcon() {
        if (defaultIcon == null) {
            defaultIcon = toBitmap(context.getPackageManager().getDefaultActivityIcon());
        }
        return defaultIcon;
    }

    /**
     * Unlike the launcher's IconCache, which redraws every icon at the launcher's icon size, the
     * bitmap here keeps the drawable's own size, at least 1 x 1 px.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
