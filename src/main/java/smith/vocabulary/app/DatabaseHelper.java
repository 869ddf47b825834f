/*
 * Defines the app's SQLite schema at version 6 and upgrades older databases to it. onCreate makes
 * six tables, each with a member id column. onUpgrade rebuilds the tables whose layout changed for
 * versions 3 and 4, and ensures known_word exists for any older version.
 */
package smith.vocabulary.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

final class DatabaseHelper extends SQLiteOpenHelper {

	final DataStore manager;

	public DatabaseHelper(DataStore manager, Context context, String name) {
		// Version 6 makes SQLiteOpenHelper call onCreate for a new file, or onUpgrade for a file
		// with a lower stored version.
		super(context, name, null, 6);
		this.manager = manager;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS units" +
			 	"(mid TEXT NOT NULL, key TEXT NOT NULL, uid INTEGER NOT NULL, data TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS ncats " +
				"(mid TEXT NOT NULL, cid TEXT NOT NULL, ctext TEXT NOT NULL)");
		db.execSQL("CREATE TABLE IF NOT EXISTS notes" +
				"(mid TEXT NOT NULL, key TEXT NOT NULL, cid TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS known" +
				"(mid TEXT NOT NULL, key TEXT NOT NULL)");
		db.execSQL("CREATE TABLE IF NOT EXISTS config" +
				"(mid TEXT NOT NULL, key INTEGER NOT NULL, value TEXT NOT NULL)");
		db.execSQL("CREATE TABLE IF NOT EXISTS known_word" +
				"(mid TEXT NOT NULL, dict_unit_info TEXT NOT NULL, known_word_data TEXT NOT NULL)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs on every upgrade, so a version 5 database gains only this table.
		db.execSQL("CREATE TABLE IF NOT EXISTS known_word" +
				"(mid TEXT NOT NULL, dict_unit_info TEXT NOT NULL, known_word_data TEXT NOT NULL)");
		if (oldVersion == 3) {
			Log.i("Smith.Vocabulary", "update datebase from version 3 to current.");
			// known is dropped without being copied, so known-word rows from version 3 are lost.
			db.execSQL("DROP TABLE IF EXISTS known");
			db.execSQL("CREATE TABLE IF NOT EXISTS known" +
					"(mid TEXT NOT NULL, key TEXT NOT NULL)");
			// Notes are read into memory before their table is dropped. Each copy gets an empty
			// cid, which places old notes in the default category.
			ArrayList<ContentValues> list = new ArrayList<ContentValues>();
			Cursor cursor = db.query("notes", new String[] {"mid", "key"}, null, null, null, null, null);
			while (cursor.moveToNext()) {
				ContentValues cv = new ContentValues();
				cv.put("mid", cursor.getString(0));
				cv.put("key", cursor.getString(1));
				cv.put("cid", "");
				list.add(cv);
			}
			cursor.close();
			db.execSQL("DROP TABLE IF EXISTS notes");
			db.execSQL("CREATE TABLE IF NOT EXISTS notes" +
					"(mid TEXT NOT NULL, key TEXT NOT NULL, cid TEXT)");
			if (list.size() > 0) {
				db.beginTransaction();
				for (ContentValues item : list)
					db.insert("notes", "", item);
				db.setTransactionSuccessful();
				db.endTransaction();
			}
			db.execSQL("CREATE TABLE IF NOT EXISTS ncats " +
					"(mid TEXT NOT NULL, cid TEXT NOT NULL, ctext TEXT NOT NULL)");
		} else if (oldVersion == 4) {
			// From version 4, categories are discarded and ncats is recreated empty.
			db.execSQL("DROP TABLE IF EXISTS ncats");
			db.execSQL("CREATE TABLE IF NOT EXISTS ncats " +
					"(mid TEXT NOT NULL, cid TEXT NOT NULL, ctext TEXT NOT NULL)");
		}
	}
}
