/*
 * A grid that, like its parent class, grows to the full height of its rows. It also reports each
 * size change to an optional listener, using the scroll view's callback interface and passing
 * itself as the view.
 */
package com.evrarel.eframe.ui;

import android.content.Context;
import android.util.AttributeSet;

public class NotifyChangedGridView extends NoScrollGridView {
    public NotifyChangedGridView(Context context) {
        super(context);
    }

    public NotifyChangedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isInEditMode() {
        return super.isInEditMode();
    }
    
    
    private NotifyChangedScrollView.onSizeChangedListener mSizeChangedListener;

    /**
     * The parent's handling runs first, then the listener gets the new and old sizes; nothing is
     * reported while no listener is set.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangedListener != null) {
            mSizeChangedListener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }
    
    public void setOnSizeChangedListener(NotifyChangedScrollView.onSizeChangedListener l) {
        mSizeChangedListener = l;
    }
}
