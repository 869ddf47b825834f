// Stand-in for the offer wall SDK's banner: shows nothing.
package com.waps;

import android.content.Context;
import android.widget.LinearLayout;

public final class a_2 {

    public a_2(Context context, LinearLayout container) {
    }

    /** Would load and show the banner; shows nothing here. */
    public void a() {
    }
}
