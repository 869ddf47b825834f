/*
 * Runs when the viewer lands on a word page. It records the page as the shared wordIndex, updates
 * the position header, and rebinds the activity's two panels to this page's views with the word
 * panel showing. It then resets the toggle without flipping and schedules speech for the new word.
 */
package smith.vocabulary.activity;

import android.view.View;

import smith.vocabulary.R;
import smith.vocabulary.support.OnItemClickListener;
import smith.vocabulary.data.WordGroup;

final class ViewPageChangeListener implements OnItemClickListener {
    final ViewActivity activity;

    ViewPageChangeListener(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int gridIndex, View gridView) {
        activity.application.wordIndex = gridIndex;
        // The header is one-based, so index 4 of 30 pages reads 5/30.
        activity.wordText.setText(String.format("%d/%d", gridIndex + 1, 
                activity.pagerAdapter.getCount()));

        // Rebinding the panels makes ViewFlipAnimationListener act on the page now shown, not on
        // the previous one.
        activity.leftPanel = gridView.findViewById(R.id.word_panel);
        activity.leftPanel.setVisibility(View.VISIBLE);
        activity.rightPanel = gridView.findViewById(R.id.definition_panel);
        activity.rightPanel.setVisibility(View.GONE);

        // Reset the toggle without running the flip animation
        activity.resettingToggle = true;

        activity.sentenceToggle.setChecked(false);
        // resettingToggle must be cleared again, or later toggles would never flip the panels.
        activity.resettingToggle = false;

        // currentWord is read by the read button and by ViewPlaySoundRunnable, so it is updated
        // before speech is scheduled.
        activity.currentWord = (WordGroup) activity.application.words.get(gridIndex);
        ViewActivity.scheduleSpeak(activity);
    }
}
