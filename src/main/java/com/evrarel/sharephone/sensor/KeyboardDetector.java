/*
 * Detects the soft keyboard by watching global layouts of the activity's decor view and comparing
 * the visible frame's bottom with the tallest bottom seen so far.
 */
package com.evrarel.sharephone.sensor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

@SuppressWarnings("deprecation")
public class KeyboardDetector implements ViewTreeObserver.OnGlobalLayoutListener {

	private Activity activity;
	private KeyboardListener listener = null;
	private boolean keyboardShown;
	/**
	 * Tallest visible bottom seen so far, used as the no-keyboard baseline.
	 */
	private int maxHeight = 0;
	private Rect visibleFrame = new Rect();

	public KeyboardDetector(Activity activity) {
		this.activity = activity;
		registerLayoutListener(activity, null);
	}
	// a visible frame shorter than the tallest one seen means the keyboard is covering part of the window
	private void dispatchHeight(int h) {
		// For example, with maxHeight 1920 and a new bottom of 1100, shown fires with -820. When
		// the frame returns to 1920, hidden fires with 0.
		int offset = h - this.maxHeight;
		// Shown fires again on each layout while the frame stays short. Hidden fires only on the
		// change back.
		if (h < this.maxHeight) {
			this.keyboardShown = true;
			notifyShown(offset);
		} else if (this.keyboardShown) {

			this.keyboardShown = false;
			notifyHidden(offset);
		}
	}

	private void registerLayoutListener(Activity act, View view) {
		if (act == null)
			return;
		if (view== null)
			act.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
		else 
			view.getViewTreeObserver().addOnGlobalLayoutListener(this);

	}
	private void notifyHidden(int offset) {
		if (this.listener != null)
			this.listener.onKeyboardHidden(offset);
	}
	private void notifyShown(int offset) {
		if (this.listener != null)
			this.listener.onKeyboardShown(offset);
	}
	public void setListener(KeyboardListener listener) {
		this.listener = listener;
	}
	public boolean isKeyboardVisible() {
		return this.keyboardShown;
	}

	@Override
	public void onGlobalLayout() {
		if (this.activity == null)
			return;
		Rect frame = this.visibleFrame;
		// The Rect is reused across layouts instead of being allocated each time.
		this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int h = frame.bottom;
		// The baseline only grows, so the first layout must come while the keyboard is hidden for
		// detection to be correct.
		if (h > this.maxHeight)
			this.maxHeight = h;
		dispatchHeight(h);
	}
}
