/*
 * Turns bytes into lowercase hexadecimal text, two characters per byte, high digit first.
 */
package smith.vocabulary.util;

/**
 * 十六进制编码
 */
public final class HexEncoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /**
     * 将字节数组编码为小写十六进制文本
     * @param src 字节数组
     * @return 十六进制文本，每字节两个字符
     */
    public static String encode(byte[] src) {
        char[] result = new char[src.length * 2];
        for (int i = 0; i < src.length; i++) {
            // Masking with 0x0f drops the sign extension of negative bytes, so -1 gives "ff"; an
            // empty array gives an empty string.
            result[i * 2] = DIGITS[(src[i] >> 4) & 0x0f];
            result[i * 2 + 1] = DIGITS[src[i] & 0x0f];
        }
        return new String(result);
    }

}
