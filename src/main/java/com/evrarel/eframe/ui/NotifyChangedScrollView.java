/*
 * A ScrollView that can be told to stop taking over touch gestures, and that reports each size
 * change to an optional listener. While scrolling is turned off, touches are never intercepted, so
 * they keep going to the children.
 */
package com.evrarel.eframe.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class NotifyChangedScrollView extends ScrollView {
    /**
     * Starts true, so the view scrolls like a normal ScrollView until setCanScroll(false) is
     * called.
     */
    private boolean mCanScroll = true;

    public NotifyChangedScrollView(Context context) {
        super(context);
    }

    public NotifyChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyChangedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the children; the parent class is consulted only
        // while scrolling is allowed.
        return mCanScroll ? super.onInterceptTouchEvent(ev) : false;
    }

    private onSizeChangedListener mSizeChangedListener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangedListener != null) {
            mSizeChangedListener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }

    public void setCanScroll(boolean flag) {
        mCanScroll = flag;
    }

    public void setOnSizeChangedListener(onSizeChangedListener l) {
        mSizeChangedListener = l;
    }

    /**
     * Receives the view whose size changed, with its new width and height followed by the old
     * ones.
     */
    public interface onSizeChangedListener {
        void onSizeChanged(View v, int w, int h, int oldW, int oldH);
    }
}
