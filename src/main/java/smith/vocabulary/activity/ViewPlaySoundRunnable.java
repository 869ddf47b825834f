/*
 * Plays the sound for the activity's currentWord by name, reading the field when run, so it speaks
 * whichever word is current at that moment.
 */
package smith.vocabulary.activity;

final class ViewPlaySoundRunnable implements Runnable {
    final ViewActivity activity;

    ViewPlaySoundRunnable(ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.application.soundPlayer.playSound(activity.currentWord.name);
    }
}
