package com.renvetor.common.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the analytics service, which is not rebuilt here: every event ends in this class
 * and is written to android.util.Log with the custom dimensions set so far.
 */
public class AnalyticsTracker {
    static final Map<Integer, String> dimensions = new TreeMap<>();

    public static void track(String category, String action, String label) {
        track(category, action, label, null);
    }

    public static void track(String category, String action, String label, Integer value) {
        Log.i("Analytics", "category=" + category + " action=" + action + " label=" + label
                + " value=" + value + " dimensions=" + dimensions);
    }
}
