/*
 * Loads the drawable through ResourcesCompat, resolving theme attributes against the given theme,
 * and applies it with ViewCompat so it works on older API levels.
 */
package com.evrarel.graphics.drawables;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Sets a drawable resource, such as a ripple, as a view's background on every API level.
 */
public class LollipopDrawablesCompat {

    public static void setBackground(View view, int drawableRes, Resources.Theme theme) {
        // Defaults to not mutating, so the background shares state with other drawables from the
        // same resource.
        setBackground(view, drawableRes, theme, false);
    }

    /** With mutate the view gets its own copy, so its state does not show on other views. */
    public static void setBackground(View view, int drawableRes, Resources.Theme theme, boolean mutate) {
        // A null view makes the call do nothing.
        if (view == null) {
            return;
        }
        Drawable drawable = ResourcesCompat.getDrawable(view.getResources(), drawableRes, theme);
        if (drawable != null && mutate) {
            drawable = drawable.mutate();
        }
        // A null drawable clears the background.
        ViewCompat.setBackground(view, drawable);
    }
}
