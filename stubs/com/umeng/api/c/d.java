// Stand-in for the share SDK: the share results.
package com.umeng.api.c;

public enum d {
    UPDATED,
    REPEATED,
    NETWORK_UNAVAILABLE,
    SEND_TIME_EXTENDS_LIMIT
}
