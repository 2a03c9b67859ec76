package com.welrador.littelchortiv2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

/** Hands each GPS fix to the GPSCallback. */
public class GPSManager {
	private static final long gpsMinTime = 500;
	private static final float gpsMinDistance = 0;

	private LocationManager locationManager = null;
	private GPSCallback gpsCallback = null;
	private final LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			if (gpsCallback != null) {
				gpsCallback.onGPSUpdate(location);
			}
		}
	};

	/** Sends the player to the location settings when the GPS is off. */
	public void CheckEnableGPS(Activity activity) {
		LocationManager manager = (LocationManager) activity
				.getSystemService(Context.LOCATION_SERVICE);
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		}
	}

	public void startListening(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, gpsMinTime,
				gpsMinDistance, locationListener);
	}

	public void stopListening() {
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}
		locationManager = null;
	}

	public void setGPSCallback(GPSCallback callback) {
		gpsCallback = callback;
	}
}
