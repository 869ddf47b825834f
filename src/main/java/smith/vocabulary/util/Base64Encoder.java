/*
 * Encodes bytes as standard Base64 with '=' padding and no line breaks, writing the characters
 * into the inherited output buffer.
 */
package smith.vocabulary.util;

/**
 * Base64 编码器，写入 output 缓冲区
 */
final class Base64Encoder extends Base64Coder {

    private static final byte[] ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    /** 末尾补齐 '=' */
    public final boolean doPadding = true;

    /** 不换行，所以 doCr 不起作用 */
    public final boolean doNewline = false;
    public final boolean doCr = false;

    /**
     * 编码 input 的前 len 个字节，结果从 position 处写入 output
     * @param input 输入数据
     * @param len 输入长度
     */
    public final void process(byte[] input, int len) {
        // Each group of up to three input bytes becomes four output characters, so output needs 4
        // × ceil(len / 3) free places from position on.
        for (int i = 0; i < len; i += 3) {
            int remain = len - i;
            int bits = (input[i] & 0xff) << 16;
            if (remain > 1) {
                bits |= (input[i + 1] & 0xff) << 8;
            }
            if (remain > 2) {
                bits |= input[i + 2] & 0xff;
            }
            // A final group of 1 byte yields 2 characters plus "==", and one of 2 bytes yields 3
            // characters plus "="; the single byte 0x4d gives TQ==.
            int chars = remain >= 3 ? 4 : remain + 1;
            for (int j = 0; j < 4; j++) {
                if (j < chars) {
                    output[position++] = ALPHABET[(bits >> (18 - 6 * j)) & 0x3f];
                } else if (doPadding) {
                    output[position++] = '=';
                }
            }
        }
    }

}
