/*
 * Keeps each active member's known words in the known table, keyed by member email. Every method
 * opens its own database and closes it before returning. Nothing is read or written when no member
 * is active. reloadKnownWords turns the stored keys into WordGroup objects for app.words.
 */
package smith.vocabulary.app;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import smith.vocabulary.data.WordGroup;

public final class KnownWordStore {

	private Application app;
	private DataStore manager;

	public KnownWordStore(Application app, DataStore manager) {
		this.app = app;
		this.manager = manager;
	}

	/**
	 * Returns the new row id, or 0 when no member is active or the word is already stored, so this
	 * method never adds a duplicate.
	 */
	public final long addKnownWord(WordGroup word) {
		long result = 0;
		if (app.isMemberActive()) {
			String mid = app.getMemberEmail();
			SQLiteDatabase db = manager.openDatabase();
			if (DataStore.queryInt(db, "SELECT COUNT(key) FROM known WHERE mid = ? AND key = ?",
					new String[] { mid, word.name }) == 0) {
				ContentValues data = new ContentValues();
				data.put("mid", mid);
				data.put("key", word.name);
				result = db.insert("known", null, data);
			}
			db.close();
		}
		return result;
	}

	public final void reloadKnownWords() {
		// words stays null while loading, and stays null if the query throws.
		app.words = null;
		ArrayList<WordGroup> words = new ArrayList<WordGroup>();
		for (String key : (ArrayList<String>) getKnownWords()) {
			words.add(new WordGroup(key));
		}
		app.words = words;
	}

	public final long removeKnownWord(WordGroup word) {
		long result = 0;
		if (app.isMemberActive()) {
			String[] args = new String[] { app.getMemberEmail(), word.name };
			SQLiteDatabase db = manager.openDatabase();
			db.delete("known", "mid = ? AND key = ?", args);
			db.close();
		}
		return result;
	}

	/**
	 * Keys come back sorted; the list is empty, not null, when no member is active.
	 */
	public final ArrayList getKnownWords() {
		ArrayList<String> result = new ArrayList<String>();
		if (app.isMemberActive()) {
			String mid = app.getMemberEmail();
			SQLiteDatabase db = manager.openDatabase();
			Cursor cursor = db.query("known", new String[] { "key" },
					"mid = ?", new String[] { mid }, null, null, "key");
			while (cursor.moveToNext()) {
				result.add(cursor.getString(0));
			}
			cursor.close();
			db.close();
		}
		return result;
	}
}
