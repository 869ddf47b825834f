package smith.vocabulary.app;

import java.util.ArrayList;

import smith.vocabulary.model.Member;

public class Application extends android.app.Application {

    public final StringTable strings;

    public final ButtonDrawables buttonDrawables;

    public final ContentStore contentStore;

    public final PreferencesStore prefs;

    public final DataStore dataStore;

    public final BitmapResources bitmapResources;

    public final SoundPlayer soundPlayer;

    public final QuizGenerator quizGenerator;

    public final NoteStore noteStore;

    public final KnownWordStore knownWordStore;

    // The last opened dictionary
    public String lastDict;

    // The last opened unit
    public int lastUnit;

    public int pageIndex = 0;

    public int scoreCount = 0;

    public int retryCount = 0;

    public int totalCount = 0;

    // The currently logged in user
    public Member member = null;

    // The word list of the current unit
    public ArrayList words;

    public ArrayList units;

    public int wordIndex;

    public ArrayList unitWords;

    public boolean activated;

    // The open dictionary and unit, as positions in getBooks() and units
    public int bookIndex;

    public int unitIndex;

    // The spelling test's answers and the choice tests' questions
    public ArrayList answers;

    public ArrayList choiceQuestions;

    /**
     * DataStore must be built before QuizGenerator and before noteStore and knownWordStore are read
     * from it, because those two fields are copied out of the DataStore instance.
     */
    public Application() {
        super();
        strings = new StringTable(this);
        contentStore = new ContentStore(this);
        prefs = new PreferencesStore(this);
        dataStore = new DataStore(this);
        bitmapResources = new BitmapResources(this);
        soundPlayer = new SoundPlayer(this);
        buttonDrawables = new ButtonDrawables(this);
        quizGenerator = new QuizGenerator(dataStore);
        noteStore = dataStore.noteStore;
        knownWordStore = dataStore.knownWordStore;
    }

    /**
     * Loads the string table and bitmaps before reading preferences. member comes back null unless
     * a saved email, password and name are all non-empty.
     */
    public final void init() {
        strings.init();
        bitmapResources.init();
        lastDict = prefs.getLastDict();
        lastUnit = prefs.getLastUnit();
        member = prefs.loadMember();
    }

    /**
     * Calls init, not release, on these stores, so the ContentStore and DataStore asset indexes
     * are rebuilt.
     */
    public final void release() {
        contentStore.init();
        dataStore.init();
        soundPlayer.init();
    }

    public final boolean isLoggedIn() {
        return member != null;
    }

    public final boolean isMemberActive() {
        return member != null && member.active;
    }

    public final String getMemberEmail() {
        return member != null ? member.email : null;
    }

    /**
     * Null until DataStore has loaded meta.zip.
     */
    public final ArrayList getBooks() {
        return dataStore.metaEntries;
    }

    /**
     * member must be non-null. Preferences are written first, then the config rows, then the note
     * store is told the email.
     */
    public final void saveMember() {
        prefs.saveMember(member);
        dataStore.saveMemberConfig(member);
        dataStore.saveMemberSettings(member);
        noteStore.moveNotesToCategory(member.email);
    }

    @Override
    public void onTerminate() {
        bitmapResources.release();
        dataStore.release();
        soundPlayer.release();
        member = null;

        super.onTerminate();
    }

}
