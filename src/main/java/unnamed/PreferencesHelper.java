/*
 * Stores any value as text in the app's default SharedPreferences and reads it back, with a
 * caller-supplied default for keys that are absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的 SharedPreferences；
 */

public class PreferencesHelper {

    public static void put(Context context, String key, Object object) {
        // String.valueOf turns numbers into text and null into "null", so every value is stored as
        // a String.
        preferences(context).edit().putString(key, String.valueOf(object)).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences preferences = preferences(context);
        // Checking contains first means a missing key returns defaultObject, whose type can differ
        // from the String returned for a stored key.
        return preferences.contains(key) ? preferences.getString(key, null) : defaultObject;
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
