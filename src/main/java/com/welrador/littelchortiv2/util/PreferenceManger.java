/*
 * Process-wide singleton that reads and writes string and integer values in the private MyPrefs
 * preferences file. Each getInstance call replaces the shared static context, and every read or
 * write reopens the preferences through the most recently given context, so getInstance must run
 * before any accessor.
 */
package com.welrador.littelchortiv2.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManger {
    SharedPreferences sharedpreferences;
    private static Context ctx;
    private static PreferenceManger mInstancse = null;

    public static PreferenceManger getInstance(Context _ctx) {
        ctx = _ctx;
        if (mInstancse == null) {
            mInstancse = new PreferenceManger();
        }
        return mInstancse;
    }

    public String getStringPreference(String value) {
        sharedpreferences = ctx.getSharedPreferences(Constants.MyPREFERENCES,
                Context.MODE_PRIVATE);
        // A missing key yields an empty string.
        return sharedpreferences.getString(value, "");
    }

    public void putStringPreference(String key, String value) {
        sharedpreferences = ctx.getSharedPreferences(Constants.MyPREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored when this returns.
        editor.commit();
    }


    public int getIntPreference(String value) {
        sharedpreferences = ctx.getSharedPreferences(Constants.MyPREFERENCES,
                Context.MODE_PRIVATE);
        // A missing key yields 0, which cannot be told apart from a stored 0.
        return sharedpreferences.getInt(value, 0);
    }

    public void putIntPreference(String key, int value) {
        sharedpreferences = ctx.getSharedPreferences(Constants.MyPREFERENCES,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }


}
