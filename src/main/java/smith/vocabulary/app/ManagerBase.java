/*
 * Base for the app's stores: holds the Application, gives subclasses empty init and release hooks
 * to override, and decodes encoded asset entries.
 */
package smith.vocabulary.app;

import java.io.InputStream;

import smith.vocabulary.util.LogisticRandom;

public abstract class ManagerBase {

    protected Application app;

    public ManagerBase(Application application) {
        this.app = application;
    }

    public void init() {
    }

    public void release() {
    }

    /**
     * Offset 0 reads from the stream's current position, which the header readers rely on; a zero
     * length or any exception gives null.
     */
    protected static byte[] readEncryptedEntry(InputStream inStream, int offset, int length, String password) {
        byte[] result = null;
        byte[] buffer = new byte[length];
        try {
            if (offset != 0) {
                inStream.skip(offset);
            }

            inStream.read(buffer);

            if (buffer.length != 0) {
                // XOR every byte with the key stream seeded by the password
                LogisticRandom lr = LogisticRandom.fromSeed(password);
                int count = buffer.length;
                byte[] decrypted = new byte[buffer.length];
                for (int i = 0; i < count; i++) {
                    decrypted[i] = (byte) (buffer[i] ^ lr.nextByte());
                }
                return decrypted;
            }

        } catch (Exception e) {
            // do nothing
        }
        return result;
    }
}
