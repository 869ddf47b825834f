// Stand-in for the recommended-apps SDK: shows an empty list and adds nothing to the banner group.
package com.exchange.View;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public final class f {

    public void a(Activity activity, ViewGroup banner, ListView list) {
        if (list != null) {
            list.setAdapter(new ArrayAdapter<String>(activity,
                    android.R.layout.simple_list_item_1, new ArrayList<String>()));
        }
    }
}
