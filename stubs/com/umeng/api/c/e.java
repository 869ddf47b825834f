// Stand-in for the share SDK: the share platforms.
package com.umeng.api.c;

public enum e {
    RENR,
    SINA,
    TENC
}
