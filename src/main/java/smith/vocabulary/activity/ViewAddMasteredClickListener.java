/*
 * Adds the word currently shown in the viewer to the known-word store after the login check, then
 * shows a toast. The word is taken from the shared words list at wordIndex, so wordIndex must
 * match the visible page.
 */
package smith.vocabulary.activity;

import android.view.View;

import smith.vocabulary.data.WordGroup;

final class ViewAddMasteredClickListener implements View.OnClickListener {
    final ViewActivity activity;

    ViewAddMasteredClickListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.checkLoggedIn("熟词本")) {
            WordGroup thisWord = (WordGroup) activity.application.words
                .get(activity.application.wordIndex);
            activity.application.knownWordStore.addKnownWord(thisWord);
            activity.showToast("已添加到熟词本");
        }
    }
}
