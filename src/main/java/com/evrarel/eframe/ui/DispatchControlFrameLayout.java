/*
 * Watches the first finger of each touch gesture. For every ImageView child that the touch lands
 * clearly outside of, it tells a registered IHideUnlockEntry listener the touch coordinates. The
 * check runs before the normal dispatch, and the event is always passed on to FrameLayout
 * afterwards, so children still receive the touch. With no listener set, the layout behaves like a
 * plain FrameLayout.
 */
package com.evrarel.eframe.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrarel.frame.util.Logger;

public class DispatchControlFrameLayout extends FrameLayout {

	public DispatchControlFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DispatchControlFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public DispatchControlFrameLayout(Context context) {
		super(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public DispatchControlFrameLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	/**
	 * Optional receiver of outside-touch notices; while null, touches are dispatched but never
	 * reported.
	 */
	private IHideUnlockEntry mHideUnlockListener;

	/**
	 * Tolerance in pixels added on every side of each image's bounds. For an image spanning left
	 * 100 to right 200, a touch at x = 95 counts as inside, while x = 89 is outside and is
	 * reported.
	 */
	private static final int OFFSET_DELTA = 10;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int cnt = getChildCount();
			if (cnt >= 1) {
				// Each ImageView child is tested on its own, so a touch that misses several images
				// is reported once per missed image.
				for (int i = 0; i < cnt; i++) {
					View p = getChildAt(i);
					if (p != null && p instanceof ImageView) {
						ImageView childView = (ImageView) p;
						int lvleft = childView.getLeft();
						int lvright = childView.getRight();
						int top = childView.getTop();
						int bottom = childView.getBottom();
						// In this layout's own coordinates, as the child bounds are
						float x = ev.getX(), y = ev.getY();
						Logger.d("current motionEvent::: buttonStop left = ", lvleft, ",right =", lvright, ",top =",
								top, ",bottom = ", bottom, "; onclick x = ", x, ", y =", y);
						// A touch outside the image (with some tolerance) hides the unlock entry
						if (x < (lvleft - OFFSET_DELTA) || x > (lvright + OFFSET_DELTA)
								|| y < (top - OFFSET_DELTA) || y > (bottom + OFFSET_DELTA)) {
							if (mHideUnlockListener != null) {
								mHideUnlockListener.hideUnlock(x, y);
							}
						}
					}
				}

			}
		}
		// Dispatch goes on whether or not the listener was called, so the outside check never
		// consumes the event.
		return super.dispatchTouchEvent(ev);
	}

	public void setHideUnlockListener(IHideUnlockEntry hideUnlockListener) {
		this.mHideUnlockListener = hideUnlockListener;
	}

	/**
	 * Callback that receives the layout-relative x and y of a down touch that falls outside an
	 * image's widened bounds.
	 */
	public interface IHideUnlockEntry {
		public void hideUnlock(float x, float y);
	}
}
