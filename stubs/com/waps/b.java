// Stand-in for the offer wall SDK: a local points balance (0 unless a test sets it); no wall, no network.
package com.waps;

import android.app.Activity;
import android.content.Context;

public final class b {

    private static b instance;

    private static int points = 0;

    private b() {
    }

    /** Returns the one instance. */
    public static synchronized b a(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** Reports the current points balance to the listener. */
    public static void a(f listener) {
        listener.a(points);
    }

    /** Would open the offer wall; opens nothing here. */
    public void d(Activity activity) {
    }

    /** Spends 100 points: on success reports the remaining balance, else reports failure. */
    public void b(f listener) {
        if (points >= 100) {
            points -= 100;
            listener.a(points);
        } else {
            listener.a();
        }
    }

    /** Called by the app on back press; releases nothing. */
    @Override
    public void finalize() {
    }

    /** Test hook: sets the points balance. Only tests call this. */
    public static void setPoints(int value) {
        points = value;
    }
}
