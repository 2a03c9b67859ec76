/*
 * Contract through which a location source passes each new Location on.
 */
package com.welrador.littelchortiv2.util;

import android.location.Location;

public interface GPSCallback
{
    void onGPSUpdate(Location location);
}
