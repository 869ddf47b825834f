// Stand-in for the event analytics SDK: a(Context, String) writes one log line and records nothing else.
package com.a.a;

import android.content.Context;
import android.util.Log;

public final class a_2 {

    private a_2() {
    }

    public static void a(Context context, String event) {
        Log.i("a_2", "event " + event);
    }
}
