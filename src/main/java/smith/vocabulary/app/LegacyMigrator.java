/*
 * Copies note keys from two older database files into the current notes table, then deletes each
 * old file. migrateUserData handles smith.vocabulary.user.data and then always runs
 * migrateDynamicData for dynamic.data, so a failure in the first does not stop the second. Copied
 * notes get an empty member id and an empty category.
 */
package smith.vocabulary.app;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

final class LegacyMigrator {

	final DataStore manager;

	private LegacyMigrator(DataStore manager) {
		this.manager = manager;
	}

	// Constructor with an unused marker argument
	LegacyMigrator(DataStore manager, byte unused) {
		this(manager);
	}

	/**
	 * Opens the file read-only so the legacy file is not changed. Returns null when the file does
	 * not exist, which callers treat as nothing to migrate.
	 */
	private SQLiteDatabase openDatabaseFile(String name) {
		File file = manager.app.getDatabasePath(name);
		if (file.exists()) {
			return SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
		} else {
			return null;
		}
	}

	private void migrateDynamicData() {
		try {
			SQLiteDatabase db = openDatabaseFile("dynamic.data");
			if (db == null) {
				return;
			}
			ArrayList<String> key_list = new ArrayList<String>();
			Cursor cursor = db.query("Notes", new String[]{"Key"}, null, null, null, null, null);
			while (cursor.moveToNext()) {
				key_list.add(cursor.getString(0));
			}
			cursor.close();
			db.close();
			// An old file with no notes returns here, so that file is kept rather than deleted.
			if (key_list.size() == 0) {
				return;
			}
			db = manager.openDatabase();
			for (String key : key_list) {
				// The count is checked for each key after the earlier inserts, so a key repeated
				// in the old table, or one already migrated, is inserted only once.
				if (DataStore.queryInt(db, "SELECT COUNT(key) FROM notes WHERE mid = ? AND key = ?",
						new String[]{ "", key }) == 0) {
					ContentValues data = new ContentValues();
					data.put("mid", "");
					data.put("key", key);
					data.put("cid", "");
					db.insert("notes", null, data);
				}
			}
			db.close();
			// The file is deleted only after every key has been copied; an exception before this
			// point keeps the file for another attempt.
			deleteDatabaseFile("dynamic.data");
		} catch (Exception e) {
			Log.e("Smith.Vocabulary", "Data migration from ver 2 to 4 failed: " + e.getMessage());
		}
	}

	private void deleteDatabaseFile(String name) {
		File file = manager.app.getDatabasePath(name);
		if (file.exists()) {
			file.delete();
		}
	}

	public final void migrateUserData() {
		try {
			SQLiteDatabase db = openDatabaseFile("smith.vocabulary.user.data");
			if (db != null) {
				ArrayList<String> key_list = new ArrayList<String>();
				Cursor cursor = db.query("Notes", new String[] { "Key" }, null, null, null, null, null);
				while (cursor.moveToNext()) {
					key_list.add(cursor.getString(0));
				}
				cursor.close();
				db.close();
				if (key_list.size() != 0) {
					db = manager.openDatabase();
					for (String key : key_list) {
						if (DataStore.queryInt(db, "SELECT COUNT(key) FROM notes WHERE mid = ? AND key = ?",
								new String[] { "", key }) == 0) {
							ContentValues data = new ContentValues();
							data.put("mid", "");
							data.put("key", key);
							data.put("cid", "");
							db.insert("notes", null, data);
						}
					}
					db.close();
					deleteDatabaseFile("smith.vocabulary.user.data");
				}
			}
		} catch (Exception e) {
			Log.e("Smith.Vocabulary", "Data migration from ver 1 to 4 failed: " + e.getMessage());
		}
		migrateDynamicData();
	}


}
