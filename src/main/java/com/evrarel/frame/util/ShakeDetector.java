/*
 * Turns raw accelerometer readings into shake callbacks. Only onSensorChanged feeds the listener,
 * and registering a new listener replaces the old one.
 */
package com.evrarel.frame.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake when the acceleration beyond gravity exceeds the threshold (in m/s²). A
 * subclass registers itself with the sensor in start() and unregisters in stop().
 */
public abstract class ShakeDetector implements SensorEventListener {

	public interface OnShakeListener {
		void onShake();
	}

	private final int threshold;
	private OnShakeListener listener;

	public ShakeDetector(Context context, int threshold) {
		this.threshold = threshold;
	}

	public abstract void start();

	public abstract void stop();

	public void registerOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// This is the magnitude of the acceleration vector minus g. Example: at rest it is about
		// 9.81 minus 9.81, so about 0. A reading of (15, 0, 0) gives about 5.19, which passes a
		// threshold of 5. Every event over the threshold calls onShake again.
		double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		if (force > threshold && listener != null) {
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
