package com.evrarel.sharephone.sensor;

/**
 * Callbacks from KeyboardDetector; height is visible bottom minus tallest bottom seen.
 */
public interface KeyboardListener {
	void onKeyboardHidden(int height);
	void onKeyboardShown(int height);
}
