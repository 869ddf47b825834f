// Stand-in for the share SDK: the shared state that com.umeng.api.c.a_2 fills in before a share.
package com.umeng.api.a;

import android.content.Context;

public final class d {

    private d() {
    }

    /** Message to share. */
    public static String a;

    public static String b;

    /** Device id. */
    public static String d;

    public static Context e_2;

    /** Content type. */
    public static com.umeng.api.a.e f;

    public static boolean g;

    /** Target platform. */
    public static com.umeng.api.c.e h;

    /** App key. */
    public static String i;
}
