package com.welrador.littelchortiv2.util;

/** One accelerometer reading, on the three axes. */
public class Point {
    public final float x, y, z;

    public Point(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
