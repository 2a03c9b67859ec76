package com.welrador.littelchortiv2.util;

import android.hardware.SensorEvent;

/** Keeps the last accelerometer reading on the three axes. */
public class XYZAccelerometer extends Accelerometer {

    @Override
    public void onSensorChanged(SensorEvent event) {
        lastX = event.values[0];
        lastY = event.values[1];
        lastZ = event.values[2];
    }

    @Override
    public Point getPoint() {
        return new Point(lastX, lastY, lastZ);
    }
}
