/*
 * Stores a logged-in member's note categories in ncats and noted words in notes, both filtered by
 * the member's email. Each method opens the database, does its work and closes it. Most methods
 * return 0, null or an empty result when no one is logged in. An empty cid stands for the default
 * category, which getCategories always lists first.
 */
package smith.vocabulary.app;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import smith.vocabulary.data.StringPair;
import smith.vocabulary.data.WordGroup;

public final class NoteStore {

	private Application app;
	private DataStore manager;

	public NoteStore(Application app, DataStore manager) {
		this.app = app;
		this.manager = manager;
	}

	/**
	 * Returns the new row id, or 0 when logged out or when the member already has that cid; in
	 * that case the existing text stays unchanged.
	 */
	public final long addCategory(String cid, String text) {
		long result = 0;
		if (app.isLoggedIn()) {
			String mid = app.getMemberEmail();
			String[] args = new String[] { mid, cid };
			SQLiteDatabase db = manager.openDatabase();
			if (DataStore.queryInt(db,
					"SELECT COUNT(*) FROM ncats WHERE mid = ? AND cid = ?",
					args) == 0) {
				ContentValues data = new ContentValues();
				data.put("mid", mid);
				data.put("cid", cid);
				data.put("ctext", text);
				result = db.insert("ncats", "", data);
			}
			db.close();
		}
		return result;
	}

	/**
	 * first is the category id and second is the new text. Returns 1 whenever logged in, even if
	 * no row matched.
	 */
	public final long updateCategory(StringPair category) {
		long result = 0;
		if (app.isLoggedIn()) {
			String mid = app.getMemberEmail();
			SQLiteDatabase db = manager.openDatabase();
			db.execSQL("UPDATE ncats SET ctext = ? WHERE mid = ? AND cid = ?",
					new Object[] { category.second, mid, category.first });
			db.close();
			result = 1;
		}
		return result;
	}

	/**
	 * Returns 0 when logged out or when the word is already in that category. The limit test is
	 * "more than 2000" and runs before the insert, so with 2000 notes the insert still succeeds
	 * and makes 2001; only the next new word gets -1.
	 */
	public final long addNote(WordGroup word, String cid) {
		long result = 0;
		if (app.isLoggedIn()) {
			String mid = app.getMemberEmail();
			SQLiteDatabase db = manager.openDatabase();
			if (DataStore
					.queryInt(
							db,
							"SELECT COUNT(key) FROM notes WHERE mid = ? AND key = ? AND cid = ?",
							new String[] { mid, word.name, cid }) == 0) {
				if (DataStore
						.queryInt(db,
								"SELECT COUNT(key) FROM notes WHERE mid = ? AND cid = ?",
								new String[] { mid, cid }) > 2000) {
					db.close();
					return -1;
				}
				ContentValues data = new ContentValues();
				data.put("mid", mid);
				data.put("key", word.name);
				data.put("cid", cid);
				result = db.insert("notes", "", data);
			}
			db.close();
		}
		return result;
	}

	/**
	 * Returns null, not an empty list, when logged out. Otherwise the default category with an
	 * empty cid comes first, then the member's own categories sorted by cid.
	 */
	public final ArrayList getCategories() {
		ArrayList<StringPair> result = null;
		if (app.isLoggedIn()) {
			result = new ArrayList<StringPair>();
			result.add(new StringPair("", "默认分类"));
			String mid = app.getMemberEmail();
			String[] args = new String[] { mid };
			String[] cols = new String[] { "cid", "ctext" };
			SQLiteDatabase db = manager.openDatabase();
			Cursor cursor = db.query("ncats", cols, "mid = ?", args, null,
					null, "cid");
			while (cursor.moveToNext()) {
				result.add(new StringPair(cursor.getString(0), cursor
						.getString(1)));
			}
			cursor.close();
			db.close();
		}
		return result;
	}

	/**
	 * Replaces app.words, the list KnownWordStore also fills; it is empty when not logged in.
	 */
	public final void loadNotes(String cid) {
		app.words = null;
		ArrayList<WordGroup> words = new ArrayList<WordGroup>();
		if (app.isLoggedIn()) {
			String mid = app.getMemberEmail();
			SQLiteDatabase db = manager.openDatabase();
			Cursor cursor = db.query("notes", new String[] { "key" },
					"mid = ? AND cid = ?", new String[] { mid, cid }, null,
					null, "key");
			while (cursor.moveToNext()) {
				words.add(new WordGroup(cursor.getString(0)));
			}
			cursor.close();
			db.close();
		}
		app.words = words;
	}

	/**
	 * Inserts all keys in one transaction, committed by setTransactionSuccessful before
	 * endTransaction. Unlike addNote, it checks neither duplicates nor the 2000-note limit.
	 */
	public final void addNotes(String cid, ArrayList keys) {
		if (app.isLoggedIn()) {
			String mid = app.getMemberEmail();
			SQLiteDatabase db = manager.openDatabase();
			db.beginTransaction();
			for (String key : (ArrayList<String>) keys) {
				ContentValues data = new ContentValues();
				data.put("mid", mid);
				data.put("cid", cid);
				data.put("key", key);
				db.insert("notes", "", data);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Returns the number of rows deleted, which can be more than 1 if addNotes stored duplicates.
	 */
	public final long removeNote(WordGroup word, String cid) {
		long result = 0;
		if (app.isLoggedIn()) {
			String[] args = new String[] { app.getMemberEmail(), word.name, cid };
			SQLiteDatabase db = manager.openDatabase();
			result = db.delete("notes", "mid = ? AND key = ? AND cid = ?", args);
			db.close();
		}
		return result;
	}

	public final void moveNotesToCategory(String cid) {
		SQLiteDatabase db = manager.openDatabase();
		db.execSQL("UPDATE notes SET mid = ? where mid = ?", new Object[] { cid, "" });
		db.close();
	}

	/**
	 * Runs the same query as loadNotes but returns the sorted keys and leaves app.words untouched.
	 */
	public final ArrayList getNotes(String cid) {
		ArrayList<String> result = new ArrayList<String>();
		if (app.isLoggedIn()) {
			String mid = app.getMemberEmail();
			SQLiteDatabase db = manager.openDatabase();
			Cursor cursor = db.query("notes", new String[] { "key" },
					"mid = ? AND cid = ?", new String[] { mid, cid }, null,
					null, "key");
			while (cursor.moveToNext()) {
				result.add(cursor.getString(0));
			}
			cursor.close();
			db.close();
		}
		return result;
	}

}
