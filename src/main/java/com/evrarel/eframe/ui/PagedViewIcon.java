/*
 * An icon view that shows the launcher icon for an app record and dims itself while pressed.
 * applyFromApplicationInfo looks the icon up in the shared IconCache, which is fetched from the
 * application object when the view is built, and tags the view with the record. Pressing sets the
 * alpha to 0.4. Releasing restores full alpha unless lockDrawableState was called; in that case
 * the dimmed look stays until resetDrawableState clears the lock and posts a state refresh.
 */
package com.evrarel.eframe.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.launcher2.IconCache;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.model.AppInfoModel;

public class PagedViewIcon extends ImageView {
    private static final String TAG = "PagedViewIcon";
    /**
     * Alpha used while pressed: 0.4 leaves the icon at 40 percent opacity.
     */
    private static final float PRESS_ALPHA = 0.4f;
    private IconCache mIconCache;
    /**
     * While true, leaving the pressed state keeps the current alpha instead of restoring 1.0.
     */
    private boolean mLockDrawableState = false;

    public PagedViewIcon(Context context) {
        this(context, null);
        init(context);
    }

    public PagedViewIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public PagedViewIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mIconCache = AppUtils.getApp(context).getIconCache();
    }

    /**
     * A null record leaves the view unchanged. The explicitOnly flag is not read here.
     */
    public void applyFromApplicationInfo(AppInfoModel info, boolean explicitOnly) {
        if (info != null) {
            Intent componetIntent = null;
            // A component intent is built only when both the package and class names are
            // non-empty; otherwise the cache is asked with a null intent.
            if (!TextUtils.isEmpty(info.mPackageName) && !TextUtils.isEmpty(info.mClassName)) {
                componetIntent = new Intent();
                ComponentName cn = new ComponentName(info.mPackageName, info.mClassName);
                componetIntent.setComponent(cn);
            }
            Bitmap icon = mIconCache.getIcon(componetIntent);
            this.setImageBitmap(icon);
            // The record is stored as the view tag, so code holding the view can get it back with
            // getTag.
            setTag(info);

        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {

            setAlpha(PRESS_ALPHA);
        } else {
            if (!mLockDrawableState) {
                setAlpha(1.0f);
            }
        }
    }

    public void lockDrawableState() {
        mLockDrawableState = true;
    }

    public void resetDrawableState() {
        mLockDrawableState = false;
        // The refresh is posted so that drawableStateChanged runs again on the UI thread with the
        // lock cleared, restoring full alpha if the icon is no longer pressed.
        post(new Runnable() {
            @Override
            public void run() {
                refreshDrawableState();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public interface PressedCallback {
        void iconPressed(PagedViewIcon pressed);
    }

}
