/*
 * Loads a string map from the content.zip asset and answers lookups from it. init skips a 16-byte
 * prefix and reads a four-byte length. It gets that many bytes through readEncryptedEntry, using
 * the package name, and deserializes them as a HashMap; any failure leaves the map null.
 */
package smith.vocabulary.app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;

public final class StringTable extends ManagerBase {

	// String table decoded from a local resource
	private HashMap strings = null;

	public StringTable(Application app) {
		super(app);
	}

	/**
	 * A key missing from a loaded map returns null. Before a successful init, every key returns
	 * the same fixed fallback string.
	 */
	public final String lookup(String key) {
		if (strings != null)
			return (String) strings.get(key);
		else
			return "key";
	}

	@Override
	public final void init() {
		try {
			InputStream content = app.getAssets().open("content.zip");
			DataInputStream contentStream = new DataInputStream(content);
			content.skip(16);
			byte[] buffer = readEncryptedEntry(content, 0,
				contentStream.readInt(), app.getPackageName());

			// Disposes dependent resources
			contentStream.close();
			content.close();

			ByteArrayInputStream buffStream = new ByteArrayInputStream(buffer);
			ObjectInputStream objStream = new ObjectInputStream(buffStream);
			strings = (HashMap) objStream.readObject();
			objStream.close();
			buffStream.close();
		} catch (Exception e) {
			// If exception raised, do nothing...
		}
	}
}
