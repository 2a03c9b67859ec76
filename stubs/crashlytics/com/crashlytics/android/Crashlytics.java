/*
 * Stand-in for the Crashlytics crash-reporting SDK, which no package registry here serves:
 * start(Context) records and sends nothing, so that LittelChortiApplication starts as written.
 */
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

	public static void start(Context context) {
	}
}
