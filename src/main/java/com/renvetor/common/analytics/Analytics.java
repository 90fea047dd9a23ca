/*
 * Static entry points that pass events, stays and custom dimensions to AnalyticsTracker: each
 * logging method forwards its arguments to AnalyticsTracker.track, while setCustomDimension writes
 * into the tracker's shared dimensions map, which every later track call prints in its log line.
 */
package com.renvetor.common.analytics;

/**
 * Events, screen stays and custom dimensions, all handed to the AnalyticsTracker stand-in.
 */
public class Analytics {
    public static void logEvent(String category, String action) {
        AnalyticsTracker.track(category, action, null);
    }

    public static void logEvent(String category, String action, String label) {
        AnalyticsTracker.track(category, action, label);
    }

    public static void logEvent(String category, String action, String label, int value) {
        AnalyticsTracker.track(category, action, label, value);
    }

    /**
     * A repeated index replaces its earlier value, and the map keeps indices sorted in the logged
     * text.
     */
    public static void setCustomDimension(int index, String value) {
        AnalyticsTracker.dimensions.put(index, value);
    }

    public static void trackStay(String category, String action, String label) {
        AnalyticsTracker.track(category, action, label);
    }

    public static void trackEvent(String category, String action, String label) {
        AnalyticsTracker.track(category, action, label);
    }
}
