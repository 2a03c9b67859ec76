package com.welrador.littelchortiv2.util;

/** The accelerometer measures of a capture; SpeedActivity only declares a field of this type. */
public class MeasureData {
}
