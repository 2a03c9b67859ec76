/*
 * Base for accelerometer listeners that keep the last axis readings and report a reading as a
 * Point.
 */
package com.welrador.littelchortiv2.util;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

public abstract class Accelerometer implements SensorEventListener {
    protected float lastX, lastY, lastZ;

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public abstract Point getPoint();
}
