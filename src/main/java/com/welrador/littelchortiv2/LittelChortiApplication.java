/*
 * Application subclass that starts Crashlytics, publishes itself through a static field and
 * through App.INSTANCE, keeps a static connection flag, and blanks the stored session preferences
 * in onTerminate.
 */
package com.welrador.littelchortiv2;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.welrador.littelchortiv2.util.PreferenceManger;

public class LittelChortiApplication extends Application {
	/**
	 * Set in the constructor, which runs before onCreate, so getContext can return this object
	 * before App.INSTANCE is filled.
	 */
	private static LittelChortiApplication instance;
	private static boolean mIsConnected = false;

	public static boolean ismIsConnected() {
		return mIsConnected;
	}

	public static void setmIsConnected(boolean mIsConnected) {
		LittelChortiApplication.mIsConnected = mIsConnected;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Crashlytics.start(this);
		// Every process start begins disconnected until setmIsConnected is called.
		mIsConnected = false;
		App.INSTANCE.setApp(this);
	}

	public LittelChortiApplication() {
		instance = this;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Values are set to empty strings rather than removed. AccueilActivity reads an empty
		// token as no session and sends the user to log in.
		PreferenceManger.getInstance(LittelChortiApplication.this)
				.putStringPreference("com.welrador.littlechorti.score", "");
		PreferenceManger.getInstance(LittelChortiApplication.this)
				.putStringPreference("com.welrador.littlechorti.nom", "");
		PreferenceManger.getInstance(LittelChortiApplication.this)
				.putStringPreference("com.welrador.littlechorti.password",
						"");
		PreferenceManger.getInstance(LittelChortiApplication.this)
				.putStringPreference("com.welrador.littlechorti.token", "");
		PreferenceManger.getInstance(LittelChortiApplication.this)
		.putStringPreference("com.welrador.littlechorti.nom", "");
		PreferenceManger.getInstance(LittelChortiApplication.this)
		.putStringPreference("com.welrador.littlechorti.avatar", "");
		PreferenceManger.getInstance(LittelChortiApplication.this)
				.putStringPreference("com.welrador.littlechorti.password",
						"");
		PreferenceManger.getInstance(LittelChortiApplication.this)
		.putStringPreference(
				"com.welrador.littlechorti.firsttime",	"");
	}

	public static Context getContext() {
		return instance;
	}

}
