// Stand-in for the share SDK: maps a server reply to a share result.
package com.umeng.api.a;

public final class f {

    private f() {
    }

    /** A reply naming a result maps to it; null or anything else is NETWORK_UNAVAILABLE. */
    public static com.umeng.api.c.d a(String reply) {
        if (reply != null) {
            for (com.umeng.api.c.d result : com.umeng.api.c.d.values()) {
                if (result.name().equals(reply)) {
                    return result;
                }
            }
        }
        return com.umeng.api.c.d.NETWORK_UNAVAILABLE;
    }
}
