/*
 * Dispatches the viewer's menu items. Positions 0 to 2 open dialogs 199 to 201. Position 3 calls
 * com.a.a.a_2.a with one key and then shows the brightness dialog, and position 4 calls it with
 * another key before opening dialog 202.
 */
package smith.vocabulary.activity;

import android.content.DialogInterface;

final class ViewMenuClickListener implements DialogInterface.OnClickListener {
    final ViewActivity activity;

    ViewMenuClickListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int pos) {
        // Positions outside 0 to 4 are ignored.
        switch (pos) {
        case 0:
            activity.showDialog(199);
            break;
        case 1:
            activity.showDialog(200);
            break;
        case 2:
            activity.showDialog(201);
            break;
        case 3:
            com.a.a.a_2.a(activity, "set_brightness");
            activity.brightnessDialog.showDialog();
            break;
        case 4:
            com.a.a.a_2.a(activity, "set_background");
            activity.showDialog(202);
            break;
        }
    }
}
