/*
 * Persists the last dictionary and unit, display and playback settings, voice alert flags and the
 * member's login details in shared preferences. Getters fall back to "", 0 or false when a key was
 * never written, and loadMember turns the three stored member strings back into a Member.
 * Application.init reads the last position and the member through this class at startup.
 */
package smith.vocabulary.app;

import android.content.Context;
import android.content.SharedPreferences;

import smith.vocabulary.model.Member;

/**
 * Every setting lives in the "config" preferences file, opened in private mode. Each setter
 * uses commit, which writes synchronously before returning.
 */
public final class PreferencesStore extends ManagerBase {
    public PreferencesStore(Application application) {
        super(application);
    }

    /**
     * Looked up on every call rather than cached; each getter and setter goes through here.
     */
    private SharedPreferences preferences() {
        return this.app.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Both values go into one edit, so they are committed together.
     */
    public final void setLastPosition(String lastDict, int lastUnit) {
        preferences().edit()
                .putString("lastDict", lastDict)
                .putInt("lastUnit", lastUnit)
                .commit();
    }

    public final void setBrightness(int brightness) {
        preferences().edit().putInt("brightness", brightness).commit();
    }

    public final void setBackground(int background) {
        preferences().edit().putInt("background", background)
                .commit();
    }

    public final void setPronMode(int pronMode) {
        preferences().edit().putInt("pronMode", pronMode).commit();
    }

    public final void setPlayMode(int playMode) {
        preferences().edit().putInt("playMode", playMode).commit();
    }

    public final void setPlayInterval(int playInterval) {
        preferences().edit().putInt("playInterval", playInterval)
                .commit();
    }

    /**
     * member must be non-null; email, password and name are committed in one edit, and these are
     * the three keys loadMember reads back.
     */
    public final void saveMember(Member member) {
        SharedPreferences.Editor edit = preferences().edit();
        edit.putString("memberEmail", member.email);
        edit.putString("memberPassword", member.password);
        edit.putString("memberName", member.name);
        edit.commit();
    }

    public final void setVoiceInstallNoAlert(boolean voiceInstallNoAlert) {
        preferences().edit()
                .putBoolean("voiceInstallNoAlert", voiceInstallNoAlert)
                .commit();
    }

    public final void setVoiceUpdateNoAlert(boolean voiceUpdateNoAlert) {
        preferences().edit()
                .putBoolean("voiceUpdateNoAlert", voiceUpdateNoAlert)
                .commit();
    }

    public final String getLastDict() {
        return preferences().getString("lastDict", "");
    }

    public final int getLastUnit() {
        return preferences().getInt("lastUnit", 0);
    }

    public final int getBrightness() {
        return preferences().getInt("brightness", 0);
    }

    public final int getBackground() {
        return preferences().getInt("background", 0);
    }

    public final int getPronMode() {
        return preferences().getInt("pronMode", 0);
    }

    public final int getPlayMode() {
        return preferences().getInt("playMode", 0);
    }

    public final int getPlayInterval() {
        return preferences().getInt("playInterval", 0);
    }

    /**
     * Returns null unless all three strings are non-empty, so a partly saved member, such as an
     * email with no name, counts as logged out. The loaded member always starts inactive, so
     * Application.isMemberActive is false until its active field is set to true.
     */
    public final Member loadMember() {
        Member member = null;
        SharedPreferences preferences = preferences();
        String email = preferences.getString("memberEmail", "");
        String password = preferences.getString("memberPassword", "");
        String name = preferences.getString("memberName", "");
        if (email.length() > 0 && password.length() > 0 && name.length() > 0) {
            member = new Member();
            member.email = email;
            member.password = password;
            member.name = name;
            member.active = false;
        }
        return member;
    }

    public final boolean getVoiceInstallNoAlert() {
        return preferences().getBoolean("voiceInstallNoAlert", false);
    }

    public final boolean getVoiceUpdateNoAlert() {
        return preferences().getBoolean("voiceUpdateNoAlert", false);
    }
}
