// Stand-in for the share SDK: the content type of a share.
package com.umeng.api.a;

public enum e {
    TEXT
}
