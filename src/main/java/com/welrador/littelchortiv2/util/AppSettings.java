package com.welrador.littelchortiv2.util;

import android.content.Context;

public class AppSettings {

	/** The speed unit chosen, an index into Constants.UNIT_MULTIPLIERS: absent is INDEX_KM. */
	public static int getMeasureUnit(Context context) {
		return PreferenceManger.getInstance(context).getIntPreference(
				"com.welrador.littlechorti.unit");
	}
}
