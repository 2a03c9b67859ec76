/*
 * Shared values for speed unit conversion, speed display and the keys of the preferences store.
 */
package com.welrador.littelchortiv2.util;

public interface Constants {
    /**
     * Seconds per hour: with a multiplier below, 10 m/s times 3600 times 0.001 gives 36 km/h.
     */
    int HOUR_MULTIPLIER = 3600;
    int INDEX_KM = 0;
    int INDEX_MILES = 1;
    int DEFAULT_SPEED_LIMIT = 80;
    int TEXT_SIZE_LARGE = 80;
    int TEXT_SIZE_SMALL = 15;
    /**
     * Indexed by INDEX_KM and INDEX_MILES; each turns metres into that unit.
     */
    double[] UNIT_MULTIPLIERS = {0.001, 0.000621371192};
    String MyPREFERENCES = "MyPrefs";
    String AVATAR = "com.welrador.littlechorti.avatar";
    String NOM = "com.welrador.littlechorti.nom";
    String SCORE = "com.welrador.littlechorti.score";
    String PASSWORD = "com.welrador.littlechorti.password";
    String FIRSTTIME = "com.welrador.littlechorti.firsttime";
    String TOKEN = "com.welrador.littlechorti.token";
}
