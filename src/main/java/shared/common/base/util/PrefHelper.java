/*
 * Stores single strings and booleans in one private preferences file. Each call looks the file up
 * again from the given context, so any context of the app reaches the same values.
 */
package shared.common.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's settings (START_MODE, INIT_AD_YN, HELPER_YN, USE_YN) in its shared preferences.
 */
public class PrefHelper {
    private static final String PREF_NAME = "calmargin";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value, Context context) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue, Context context) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}
