/*
 * Loads the word-book catalogue, per-unit word lists and per-word entries from the meta.zip and
 * data.zip assets, and keeps each member's unit scores, sync settings, note flag and known words
 * in the user.data SQLite database. init must run before any lookup: it creates indexMap and
 * wordMap, and then loadMeta and loadData fill them along with metaEntries, root and the two
 * header offsets. loadWordList and loadWord reopen an asset on each call and add the stored header
 * offset to an entry's relative offset before decoding. Every database method opens its own
 * connection through openDatabase and closes it before returning, with rows keyed by the member's
 * email in the mid column.
 */
package smith.vocabulary.app;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

import smith.vocabulary.model.Member;
import smith.vocabulary.data.QuizResult;
import smith.vocabulary.data.StudyRecord;
import smith.vocabulary.data.WordGroup;
import smith.vocabulary.util.ScoreUtils;

public final class DataStore extends ManagerBase {
    public ArrayList metaEntries;
    public ArrayList root;
    private HashMap indexMap;
    private HashMap wordMap;
    private int metaOffset = 0;
    private int dataOffset = 0;
    public final KnownWordStore knownWordStore;
    public final NoteStore noteStore;

    public DataStore(Application application) {
        super(application);
        this.knownWordStore = new KnownWordStore(this.app, this);
        this.noteStore = new NoteStore(this.app, this);
    }

    /**
     * Reads meta.zip as 16 skipped bytes, an int length and that many encoded bytes of book
     * records, 16 skipped bytes, an int length and the encoded unit index, then 16 more skipped
     * bytes. metaOffset starts as the stream's total available count and ends as the number of
     * header bytes consumed. indexMap must already exist, so this runs only after init creates it.
     */
    private void loadMeta() throws IOException {
        this.metaEntries = new ArrayList();
        this.root = new ArrayList();
        InputStream inputStream = this.app.getAssets().open("meta.zip");
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        this.metaOffset = inputStream.available();
        inputStream.skip(16);

        byte[] indexData = ManagerBase.readEncryptedEntry(inputStream, 0, dataInputStream.readInt(), this.app.strings.lookup("meta"));
        ByteArrayInputStream bytesIn = new ByteArrayInputStream(indexData);
        DataInputStream bytesIn2 = new DataInputStream(bytesIn);

        // Each record is a UTF key, a UTF name, then unit count, word count and level as ints,
        // read in exactly this order.
        int count = bytesIn2.readInt();
        for (int i = 0; i < count; i++) {
            StudyRecord record = new StudyRecord();
            record.key = bytesIn2.readUTF();
            record.name = bytesIn2.readUTF();
            record.unitCount = bytesIn2.readInt();
            record.wordCount = bytesIn2.readInt();
            record.level = bytesIn2.readInt();
            this.metaEntries.add(record);
            // Level 0 marks a top-level record. Every record is also kept in metaEntries.
            if (record.level == 0) {
                this.root.add(record);
            }
        }

        bytesIn2.close();
        bytesIn.close();
        inputStream.skip(16);

        byte[] entryData = ManagerBase.readEncryptedEntry(inputStream, 0, dataInputStream.readInt(), this.app.strings.lookup("iindex"));
        ByteArrayInputStream bytesIn3 = new ByteArrayInputStream(entryData);
        DataInputStream bytesIn4 = new DataInputStream(bytesIn3);
        // Index entries are keyed "dictKey-number", each with an offset relative to the end of
        // this header and a size.
        int count2 = bytesIn4.readInt();

        for (int i = 0; i < count2; i++) {
            ResourceEntry entry = new ResourceEntry();
            entry.key = bytesIn4.readUTF();
            entry.offset = bytesIn4.readInt();
            entry.size = bytesIn4.readInt();
            this.indexMap.put(entry.key, entry);
        }

        bytesIn4.close();
        bytesIn3.close();
        inputStream.skip(16);
        this.metaOffset -= inputStream.available();
        dataInputStream.close();
        inputStream.close();
    }

    /**
     * Same scheme as loadMeta with a single index block: 16 skipped bytes, an int length, the
     * encoded word index keyed by word, then 16 skipped bytes. dataOffset ends as the header size
     * that loadWord adds to each wordMap offset.
     */
    private void loadData() throws IOException {
        InputStream inputStream = this.app.getAssets().open("data.zip");
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        this.dataOffset = inputStream.available();
        inputStream.skip(16);

        byte[] indexData = ManagerBase.readEncryptedEntry(inputStream, 0, dataInputStream.readInt(), this.app.strings.lookup("iword"));
        ByteArrayInputStream bytesIn = new ByteArrayInputStream(indexData);
        DataInputStream bytesIn2 = new DataInputStream(bytesIn);
        int count = bytesIn2.readInt();

        for (int i = 0; i < count; i++) {
            ResourceEntry entry = new ResourceEntry();
            entry.key = bytesIn2.readUTF();
            entry.offset = bytesIn2.readInt();
            entry.size = bytesIn2.readInt();
            this.wordMap.put(entry.key, entry);
        }

        bytesIn2.close();
        bytesIn.close();
        inputStream.skip(16);
        this.dataOffset -= inputStream.available();
        dataInputStream.close();
        inputStream.close();
    }

    @Override
    public final void release() {
        this.indexMap = null;
        this.wordMap = null;
    }

    @Override
    public final void init() {
        File ccFile = new File(new StringBuilder(String.valueOf(this.app.getFilesDir().getAbsolutePath())).append(File.separator).append("sample.vocabulary.static.data").toString());
        if (ccFile.exists()) {
            ccFile.delete();
        }

        new LegacyMigrator(this, (byte) 0).migrateUserData();

        // The maps are rebuilt before loading, so a repeated init starts clean; loadMeta writes
        // into indexMap, so this order is required.
        this.indexMap = new HashMap();
        this.wordMap = new HashMap();

        // Any failure is swallowed; a failure inside loadMeta skips loadData, leaving wordMap
        // empty and indexMap possibly partial.
        try {
            loadMeta();
            loadData();

        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Reads column 0 of the first row, so the query must return at least one row, as a COUNT(*)
     * query always does.
     */
    public static int queryInt(SQLiteDatabase db, String sql, String[] params) {
        Cursor cursor = db.rawQuery(sql, params);
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    /**
     * Each call builds a new helper on user.data; every caller in this class closes the returned
     * database itself.
     */
    public final SQLiteDatabase openDatabase() {
        return new DatabaseHelper(this, this.app, "user.data").getWritableDatabase();
    }

    /**
     * Config rows are identified by mid and a numeric key; key 1 holds the last sync date as a GMT
     * string, and nothing is written when that date is null.
     */
    public final void saveMemberConfig(Member member) {
        if (member != null) {
            SQLiteDatabase db = openDatabase();
            String[] params = new String[]{this.app.getMemberEmail()};
            ContentValues values;
            if (member.lastSyncDate != null) {
                values = new ContentValues();
                values.put("mid", member.email);
                values.put("key", 1);
                values.put("value", member.lastSyncDate.toGMTString());
                // Update first and insert only when no row matched, so each mid and key pair keeps
                // one row. The filter uses the app's current member email while the written row
                // carries member.email.
                if (db.update("config", values, "mid = ? AND key = 1", params) == 0) {
                    db.insert("config", "", values);
                }
            }

            db.close();
        }
    }

    /**
     * Writes key 2 (last note sync date, skipped when null), key 3 (syncCount) and key 4
     * (noteSyncCount), each stored as a string with the same update-then-insert step.
     */
    public final void saveMemberSettings(Member member) {
        if (member != null) {
            SQLiteDatabase db = openDatabase();
            String[] params = new String[]{this.app.getMemberEmail()};
            ContentValues values;
            if (member.lastNoteSyncDate != null) {
                values = new ContentValues();
                values.put("mid", member.email);
                values.put("key", 2);
                values.put("value", member.lastNoteSyncDate.toGMTString());
                if (db.update("config", values, "mid = ? AND key = 2", params) == 0) {
                    db.insert("config", "", values);
                }
            }

            values = new ContentValues();
            values.put("mid", member.email);
            values.put("key", 3);
            values.put("value", String.valueOf(member.syncCount));
            if (db.update("config", values, "mid = ? AND key = 3", params) == 0) {
                db.insert("config", "", values);
            }

            values = new ContentValues();
            values.put("mid", member.email);
            values.put("key", 4);
            values.put("value", String.valueOf(member.noteSyncCount));
            if (db.update("config", values, "mid = ? AND key = 4", params) == 0) {
                db.insert("config", "", values);
            }

            db.close();
        }
    }

    /**
     * Stores one unit's score as JSON under member email, dictKey and unit number; does nothing
     * when no member is logged in.
     */
    public final void saveUnit(QuizResult unit) {
        if (this.app.isLoggedIn()) {
            String email = this.app.getMemberEmail();
            ContentValues values = new ContentValues();
            values.put("mid", email);
            values.put("key", unit.dictKey);
            values.put("uid", unit.number);
            values.put("data", ScoreUtils.toJson(unit));

            SQLiteDatabase db = openDatabase();
            String whereClause = "mid = ? AND key = ? AND uid = " + unit.number;
            String[] whereArgs = new String[]{email, unit.dictKey};
            if (db.update("units", values, whereClause, whereArgs) == 0) {
                db.insert("units", "", values);
            }

            db.close();
        }
    }

    public final void setCurrentUnit(QuizResult unit) {
        this.app.words = null;
        this.app.words = loadWordList(unit);
    }

    /**
     * For dictKey "book" and number 3 the index key is "book-3", and the password is the
     * string-table value for "indexc" followed by that key. The decoded ASCII JSON array goes into
     * a set, which drops duplicates, then every known word is removed and the rest become
     * WordGroup objects sorted case-insensitively. A missing entry or a read failure yields an
     * empty list, not null.
     */
    public final ArrayList loadWordList(QuizResult unit) {
        HashSet wordSet = new HashSet();
        ArrayList knownWords = this.knownWordStore.getKnownWords();
        String key = new StringBuilder(String.valueOf(unit.dictKey)).append("-").append(unit.number).toString();
        ResourceEntry entry = (ResourceEntry) this.indexMap.get(key);

        if (entry != null) {
            try {
                InputStream inputStream = this.app.getAssets().open("meta.zip");
                // The fresh stream starts at byte 0, so the relative offset plus metaOffset is the
                // absolute position of the entry.
                byte[] jsonBytes = ManagerBase.readEncryptedEntry(inputStream, entry.offset + this.metaOffset, entry.size, new StringBuilder(String.valueOf(this.app.strings.lookup("indexc"))).append(key).toString());
                String jsonStr = new String(jsonBytes, "ascii");

                JSONArray words = new JSONArray(jsonStr);
                int length = words.length();
                for (int i = 0; i < length; i++) {
                    wordSet.add(words.optString(i));
                }
                inputStream.close();
            } catch (Exception e) {
                // do nothing
            }
        }

        for (String knownWord : (ArrayList<String>) knownWords) {
            wordSet.remove(knownWord);
        }

        ArrayList result = new ArrayList();
        Iterator iter = wordSet.iterator();
        while (iter.hasNext()) {
            String word = (String) iter.next();
            result.add(new WordGroup(word));
        }

        Collections.sort(result, WordGroup.CASE_INSENSITIVE_ORDER);
        return result;
    }

    /**
     * Fills wordGroup from its data.zip record, found by the word's name. The record is a UTF
     * phonetic then five counted sections in fixed order: lines, example pairs, tags, notes and
     * references, each an int count followed by that many UTF strings, two per example. Sets
     * loaded to true on success and false on any exception; a word with no entry leaves loaded
     * unchanged.
     */
    public final void loadWord(WordGroup wordGroup) {
        ResourceEntry resource = (ResourceEntry) this.wordMap.get(wordGroup.name);
        try {
            if (resource != null) {
                InputStream inputStream = this.app.getAssets().open("data.zip");

                byte[] wordData = ManagerBase.readEncryptedEntry(inputStream, resource.offset + this.dataOffset, resource.size, new StringBuilder(String.valueOf(this.app.strings.lookup("wordc"))).append(wordGroup.name).toString());
                inputStream.close();
                ByteArrayInputStream bytesIn = new ByteArrayInputStream(wordData);
                DataInputStream bytesIn2 = new DataInputStream(bytesIn);

                wordGroup.phonetic = bytesIn2.readUTF();
                int dataCount;

                dataCount = bytesIn2.readInt();
                for (int i = 0; i < dataCount; i++) {
                    wordGroup.addLine(bytesIn2.readUTF());
                }

                dataCount = bytesIn2.readInt();
                for (int i = 0; i < dataCount; i++) {
                    wordGroup.addExample(bytesIn2.readUTF(), bytesIn2.readUTF());
                }

                dataCount = bytesIn2.readInt();
                for (int i = 0; i < dataCount; i++) {
                    wordGroup.addTag(bytesIn2.readUTF());
                }

                dataCount = bytesIn2.readInt();
                for (int i = 0; i < dataCount; i++) {
                    wordGroup.addNote(bytesIn2.readUTF());
                }

                dataCount = bytesIn2.readInt();
                for (int i = 0; i < dataCount; i++) {
                    wordGroup.addReference(bytesIn2.readUTF());
                }

                bytesIn2.close();
                bytesIn.close();
                wordGroup.loaded = true;
            }
        } catch (Exception e) {
            wordGroup.loaded = false;
        }
    }

    /**
     * Returns exactly book.unitCount units numbered from 1, with stored results for the logged-in
     * member replacing fresh QuizResult objects and stored units outside that range dropped. For
     * example, unitCount 3 with only unit 2 stored gives new 1, stored 2, new 3.
     */
    public final ArrayList buildUnits(StudyRecord book) {
        ArrayList result = new ArrayList();
        HashMap cache = new HashMap();

        if (this.app.isLoggedIn()) {
            String userId = this.app.getMemberEmail();
            SQLiteDatabase db = openDatabase();

            Cursor cursor = db.query("units", null, "mid = ? AND key = ?", new String[]{userId, book.key}, null, null, "uid");
            while (cursor.moveToNext()) {
                // Column 2 is uid and column 3 the JSON data; these indexes depend on the units
                // table's column order.
                int seq = cursor.getInt(2);
                String dataJson = cursor.getString(3);
                QuizResult unit = ScoreUtils.fromJson(seq, dataJson);
                if (unit != null) {
                    cache.put(unit.number, unit);
                }
            }

            cursor.close();
            db.close();
        }

        for (int i = 1; i <= book.unitCount; i++) {
            QuizResult unit;
            if (cache.containsKey(i)) {
                unit = (QuizResult) cache.get(i);
            } else {
                unit = new QuizResult(i);
            }

            unit.dictKey = book.key;
            result.add(unit);
        }

        cache.clear();
        return result;
    }

    /**
     * Always inserts a new row; updateKnownWord is the call to use when a row for this
     * dictUnitInfo already exists.
     */
    public final void saveKnownWord(String dictUnitInfo, String knownWord) {
        SQLiteDatabase db = openDatabase();
        db.execSQL("INSERT INTO known_word(mid, dict_unit_info, known_word_data) VALUES(?, ?, ?)", new String[]{this.app.getMemberEmail(), dictUnitInfo, knownWord});
        db.close();
    }

    /**
     * Returns "" when no row matches; if several match, the last one the cursor yields wins.
     */
    public final String getKnownWord(String dictUnitInfo) {
        SQLiteDatabase db = openDatabase();
        String result = "";
        Cursor cursor = db.rawQuery("SELECT known_word_data FROM known_word WHERE mid = ? AND dict_unit_info = ?", new String[]{this.app.getMemberEmail(), dictUnitInfo});
        while (cursor.moveToNext()) {
            result = cursor.getString(0);
        }

        cursor.close();
        db.close();
        return result;
    }

    public final void updateKnownWord(String dictUnitInfo, String knownWord) {
        SQLiteDatabase db = openDatabase();
        db.execSQL("UPDATE known_word SET known_word_data = ? WHERE mid = ? AND dict_unit_info = ?", new String[]{knownWord, this.app.getMemberEmail(), dictUnitInfo});
        db.close();
    }

    /**
     * Only runs for an active member. For a unit already stored, its progress and study time are
     * kept, and all other fields come from the incoming unit.
     */
    public final void saveUnits(ArrayList units) {
        if (this.app.isMemberActive()) {
            String userId = this.app.getMemberEmail();
            SQLiteDatabase db = openDatabase();

            Iterator iterator = units.iterator();
            while (iterator.hasNext()) {
                QuizResult unit = (QuizResult) iterator.next();
                QuizResult existing = null;
                String[] params = new String[]{userId, unit.dictKey};
                String whereClause = "mid = ? AND key = ? AND uid = " + unit.number;
                // The stored row is read first so its progress and study time can be carried into
                // the JSON written below; all units share one open database.
                Cursor cursor = db.query("units", null, whereClause, params, null, null, null);
                if (cursor.moveToNext()) {
                    String dataJson = cursor.getString(3);
                    existing = ScoreUtils.fromJson(cursor.getInt(2), dataJson);
                    if (existing != null) existing.dictKey = cursor.getString(1);
                }
                cursor.close();

                // Keep the locally stored state of the unit
                if (existing != null) {
                    unit.progressPercent = existing.progressPercent;
                    unit.studySeconds = existing.studySeconds;
                }

                ContentValues values = new ContentValues();
                values.put("mid", userId);
                values.put("key", unit.dictKey);
                values.put("uid", unit.number);
                values.put("data", ScoreUtils.toJson(unit));
                if (db.update("units", values, whereClause, params) == 0) {
                    db.insert("units", "", values);
                }
            }

            db.close();
        }
    }

    /**
     * Key 5 holds the note flag, and Boolean.valueOf gives true only for "true" in any case.
     * Without a member email it returns false without opening the database.
     */
    public final boolean isNoteEnabled() {
        boolean result = false;
        String userId = this.app.getMemberEmail();
        if (userId != null && userId.length() > 0) {
            SQLiteDatabase db = openDatabase();
            Cursor cursor = db.query("config", null, "mid = ? AND key = 5", new String[]{userId}, null, null, null);
            if (cursor.moveToNext()) {
                result = Boolean.valueOf(cursor.getString(2));
                Log.d("SAMPLE", new StringBuilder("notecat enabled: ").append(result).toString());
            }

            cursor.close();
            db.close();
        }

        return result;
    }

    public final void enableNote() {
        String userId = this.app.getMemberEmail();
        if (userId != null && userId.length() > 0) {
            SQLiteDatabase db = openDatabase();
            String[] params = new String[]{userId};
            // Counting first decides between insert and update, so this method never adds a second
            // key 5 row.
            int rowCount = queryInt(db, "SELECT COUNT(*) FROM config WHERE mid = ? AND key = 5", params);
            if (rowCount == 0) {
                db.execSQL("INSERT INTO config(mid, key, value) VALUES(?, ?, ?)", new Object[]{userId, 5, String.valueOf(true)});
            } else {
                db.execSQL("UPDATE config SET value = ? WHERE mid = ? AND key = ?", new Object[]{String.valueOf(true), userId, 5});
            }

            db.close();
        }
    }

    /**
     * Returns null, not an empty list, when there is no active member; otherwise every stored unit
     * of the member across all books, each with its dictKey from column 1.
     */
    public final ArrayList getAllUnits() {
        ArrayList result = null;
        if (this.app.isMemberActive()) {
            result = new ArrayList();
            SQLiteDatabase db = openDatabase();
            Cursor cursor = db.query("units", null, "mid = ?", new String[]{this.app.getMemberEmail()}, null, null, null);
            while (cursor.moveToNext()) {
                int seq = cursor.getInt(2);
                String dataJson = cursor.getString(3);
                QuizResult unit = ScoreUtils.fromJson(seq, dataJson);
                if (unit != null) {
                    unit.dictKey = cursor.getString(1);
                    result.add(unit);
                }
            }

            cursor.close();
            db.close();
        }

        return result;
    }

}
