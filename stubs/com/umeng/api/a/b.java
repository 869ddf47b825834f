// Stand-in for the share SDK: no network; requests get local answers and shares report a set result.
package com.umeng.api.a;

import android.content.Context;

public final class b {

    private static com.umeng.api.c.d result = com.umeng.api.c.d.NETWORK_UNAVAILABLE;

    private b() {
    }

    /** Init; does nothing. */
    public static void a(Context context) {
    }

    /** Would open the share editor and send; reports the result at once to the stored listener. */
    public static void b(Context context) {
        com.umeng.api.c.b listener = com.umeng.api.c.a_2.b_2;
        if (listener != null) {
            listener.a(result, d.h);
        }
    }

    /** Status update (url, message, appKey, platform); no reply. */
    public static String a(String url, String message, String appKey, String platform) {
        return null;
    }

    /** Image upload (url, content, image, appKey, platform); no reply. */
    public static String a(String url, String content, byte[] image, String appKey, String platform) {
        return null;
    }

    /** Default binding messages (deviceId, appKey, url); an empty JSON object. */
    public static String a(String deviceId, String appKey, String url) {
        return "{}";
    }

    /** User info (url); an empty JSON object. */
    public static String a(String url) {
        return "{}";
    }

    /** Auth info (deviceId, appKey, extra, url, platform); no uid. */
    public static String a(String deviceId, String appKey, String extra, String url,
            com.umeng.api.c.e platform) {
        return null;
    }

    /** Test hook: sets the result b(Context) reports; null restores NETWORK_UNAVAILABLE. Only tests call this. */
    public static void setResult(com.umeng.api.c.d value) {
        result = value == null ? com.umeng.api.c.d.NETWORK_UNAVAILABLE : value;
    }
}
