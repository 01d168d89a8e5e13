/*
 * Turns accelerometer readings into shake callbacks. The constructor registers at game rate, and
 * stoplistener unregisters. Each event's vector length is divided by standard gravity and compared
 * with the threshold. Events that arrive before setOnShakeListener are dropped.
 */
package com.jalranix.media;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from construction until stoplistener(), and calls onShake() each
 * time the acceleration passes the threshold.
 */
public class ShakeListener implements SensorEventListener {

	private SensorManager mSensorManager;
	// In g; the earth's gravity alone gives 1
	private double mForceThreshHold = 2.5;
	private OnShakeListener mShakeListener;

	public interface OnShakeListener {
		void onShake();
	}

	public ShakeListener(SensorManager theSensorManager) {
		mSensorManager = theSensorManager;
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void setForceThreshHold(double theThreshHold) {
		mForceThreshHold = theThreshHold;
	}

	public void setOnShakeListener(OnShakeListener theListener) {
		mShakeListener = theListener;
	}

	public void stoplistener() {
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// At rest, (0, 0, 9.81) gives 1.0; (20, 15, 10) gives sqrt(725) = 26.9, and 26.9 / 9.81 =
		// 2.74, which is over 2.5. Every event over the threshold fires, so one shake spanning
		// several events calls onShake several times.
		double theForce = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		if (theForce > mForceThreshHold && mShakeListener != null) {
			mShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
