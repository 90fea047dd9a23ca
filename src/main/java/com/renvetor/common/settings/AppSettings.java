/*
 * Reads settings from one private SharedPreferences file named after the package. Each key is
 * given as a string resource id, and the fallback value is registered under the same id in
 * defaults, which nothing here fills. init must run before any getter, because it stores the
 * context and opens prefs.
 */
package com.renvetor.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

// helper for getting settings easily.
public class AppSettings {
    protected static SharedPreferences prefs;
    private static Context context;
    protected static final Map<Integer, Object> defaults = new HashMap<>();

    public static String settingsFileName() {
        return context.getPackageName() + ".settings";
    }

    protected static String getResourceString(int id) {
        return context.getString(id);
    }

    protected static void init(Context context) {
        AppSettings.context = context;
        prefs = context.getSharedPreferences(settingsFileName(), Context.MODE_PRIVATE);
    }

    // here we select get method and use default value from registered defaults
    public static boolean getBoolean(int id)
    {
        // The registered default is unboxed, so an id with no Boolean default throws instead of
        // returning false. For example, if id maps to Boolean.TRUE and the key is unset, the
        // result is true.
        return prefs.getBoolean(getResourceString(id), (Boolean) defaults.get(id));
    }

    public static int getInt(int id) {
        return prefs.getInt(getResourceString(id), (Integer) defaults.get(id));
    }
    
    public static String getString(int id) {
        // Unlike the boolean and int getters, a missing default here simply yields null.
        return prefs.getString(getResourceString(id), (String) defaults.get(id));
    }
}
