/*
 * Turns accelerometer readings into shake events and reports how many shakes have happened in the
 * current run. A reading counts as a shake when its magnitude exceeds five times gravity. Shakes
 * closer than 500 ms to the last counted one are dropped. A gap of more than 3 s restarts the
 * count at 1. Readings are ignored while no listener is set.
 */
package com.zalviren.carbon.provider.widget;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.drarerex.frame.provider.utils.DateHelper;

public class ShakeDetector implements SensorEventListener {

    protected final String tag = getClass().getSimpleName();

    public interface OnShakeListener {
        public void onShake(int count);
    }

    private OnShakeListener shakeListener;
    private long lastShakeTime;
    private int shakeCount;

    public void setOnShakeListener(OnShakeListener listener) {
        this.shakeListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (shakeListener != null) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            // gForce will be close to 1 when there is no movement.
            double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);

            // A phone at rest measures about 1 g, so this needs a sharp jolt.
            if (gForce > 5) {
                long now = DateHelper.nowMillis();
                // Debounce: for jolts at 0, 300 and 700 ms, the one at 300 ms is dropped.
                // lastShakeTime stays at 0, so the jolt at 700 ms counts as shake 2.
                if (lastShakeTime + 500 > now) {
                    return;
                }
                if (lastShakeTime + 3000 < now) { // reset the shakeCount after 3 seconds of no shakes
                    shakeCount = 0;
                }

                lastShakeTime = now;
                shakeCount = shakeCount + 1;
                shakeListener.onShake(shakeCount);
            }
        }
    }
}
