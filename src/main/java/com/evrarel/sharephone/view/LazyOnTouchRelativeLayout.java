package com.evrarel.sharephone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The tip layouts' root. Touches go to the OnTouchListener its owner sets.
 */
public class LazyOnTouchRelativeLayout extends RelativeLayout {

    public LazyOnTouchRelativeLayout(Context context) {
        super(context);
    }

    public LazyOnTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
