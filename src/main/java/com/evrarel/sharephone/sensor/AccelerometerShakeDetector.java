/*
 * Shake detector backed by the default accelerometer. start registers it at game rate and stop
 * unregisters it.
 */
package com.evrarel.sharephone.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.evrarel.frame.util.ShakeDetector;

public class AccelerometerShakeDetector extends ShakeDetector {
	private Context context;
	private SensorManager sensorManager;

	public AccelerometerShakeDetector(Context context, int threshold) {
		super(context, threshold);
		this.context = context;
	}

	@Override
	public void start() {
		// The sensor manager is fetched on each start and kept so stop can unregister.
		this.sensorManager = ((SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Throws UnsupportedOperationException when the device has no accelerometer or
		// registration fails, so callers must be ready to catch it.
		if (accelerometer == null)
			throw new UnsupportedOperationException();
		if (!sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_GAME)) {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void stop() {
		// Does nothing if start never ran.
		if (this.sensorManager != null)
			this.sensorManager.unregisterListener(this);
	}
}
