/*
 * Serves help and unlock texts stored in the content.zip asset, and returns service addresses
 * straight from the string table. init reads the asset's header into a map from content key to an
 * absolute byte offset and size. loadContent runs init on first use, reopens the asset, skips to
 * an entry and decodes it with a password made of a string-table value followed by the entry key.
 * The map is the only state, and each init call replaces it.
 */
package smith.vocabulary.app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

public final class ContentStore extends ManagerBase {

    private HashMap entries;

    public ContentStore(Application application) {
        super(application);
    }

    /**
     * Returns "" when the key has no entry, including when init failed and left the map empty.
     * Returns null when the entry exists but reading or decoding throws, for example when
     * readEncryptedEntry returns null and the String constructor fails on it.
     */
    private String loadContent(String contentKey) {
        if (this.entries == null) {
            init();
        }

        ResourceEntry entry = (ResourceEntry) this.entries.get(contentKey);
        String content = "";
        if (entry != null) {
            content = null;
            try {
                // A freshly opened stream starts at byte 0, so skipping entry.offset lands on the
                // entry because init has already made every offset absolute.
                byte[] bytes = ManagerBase.readEncryptedEntry(this.app.getAssets().open("content.zip"), entry.offset, entry.size, new StringBuilder(String.valueOf(this.app.strings.lookup("contentc"))).append(entry.key).toString());
                content = new String(bytes, "utf-8").trim();
            } catch (Exception e) {
            }
        }
        return content;
    }

    @Override
    public final void init() {
        // The map is created before the try, so an unreadable asset leaves an empty map rather
        // than null, and loadContent does not retry init.
        this.entries = new HashMap();
        try {
            InputStream inputStream = this.app.getAssets().open("content.zip");
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            // dataInputStream wraps this same stream, so each readInt below also advances the
            // position that the skips move.
            int available = inputStream.available();
            inputStream.skip(16);
            inputStream.skip(dataInputStream.readInt());
            inputStream.skip(16);

            // readInt runs before the call and supplies the index length; offset 0 makes
            // readEncryptedEntry read from the current position.
            byte[] indexData = ManagerBase.readEncryptedEntry(inputStream, 0, dataInputStream.readInt(), this.app.strings.lookup("icontent"));
            ByteArrayInputStream bytesIn = new ByteArrayInputStream(indexData);
            DataInputStream bytesIn2 = new DataInputStream(bytesIn);
            int count = bytesIn2.readInt();

            for (int i = 0; i < count; i++) {
                ResourceEntry entry = new ResourceEntry();
                entry.key = bytesIn2.readUTF();
                entry.offset = bytesIn2.readInt();
                entry.size = bytesIn2.readInt();
                this.entries.put(entry.key, entry);
            }

            bytesIn2.close();
            bytesIn.close();
            inputStream.skip(16);
            // Bytes consumed so far, which is where entry data begins: 1000 available at open and
            // 400 left now gives 600, so an entry stored at offset 10 is later read from byte 610.
            int contentOffset = available - inputStream.available();
            dataInputStream.close();
            inputStream.close();

            // Make the entry offsets relative to the start of the file
            Iterator iterator = this.entries.values().iterator();
            while (iterator.hasNext()) {
                ResourceEntry resource = (ResourceEntry) iterator.next();
                resource.offset += contentOffset;
            }
        } catch (IOException e) {
            // do nothing
        }
    }

    /**
     * Addresses come from the string table, not from content.zip.
     */
    public final String getLoginUrl() {
        return this.app.strings.lookup("loginp");
    }

    public final String getJoinUrl() {
        return this.app.strings.lookup("joinp");
    }

    public final String getSyncUrl() {
        return this.app.strings.lookup("syncp");
    }

    public final String getNoteSyncUrl() {
        return this.app.strings.lookup("nsyncp");
    }

    public final String getDownloadUrl() {
        return this.app.strings.lookup("downloadp");
    }

    public final String getSportDownloadUrl() {
        return this.app.strings.lookup("sportdownloadp");
    }

    public final String getClUpdateUrl() {
        return this.app.strings.lookup("clupdatep");
    }

    public final String getHelp1() {
        return loadContent("help1");
    }

    public final String getHelp2() {
        return loadContent("help2");
    }

    public final String getHelp3() {
        return loadContent("help3");
    }

    public final String getHelp4() {
        return loadContent("help4");
    }

    public final String getUnlockNote() {
        return loadContent("unlocknote");
    }
}
