// Stand-in for the usage analytics SDK: each call writes one log line and records nothing else.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void startTracking(Context context) {
        Log.i(TAG, "startTracking");
    }

    public static void pauseTracking(Context context) {
        Log.i(TAG, "pauseTracking");
    }

    public static void resumeTracking(Context context) {
        Log.i(TAG, "resumeTracking");
    }

    public static void trackView(Context context) {
        Log.i(TAG, "trackView");
    }

    public static void trackEvent(Context context, String event) {
        Log.i(TAG, "trackEvent " + event);
    }

    public static void onEvent(Context context, String event) {
        Log.i(TAG, "onEvent " + event);
    }

    public static void logEvent(Context context, String event) {
        Log.i(TAG, "logEvent " + event);
    }
}
