/*
 * Encodes a byte array as Base64 text. The exact output length is computed up front from the
 * encoder's padding, newline and carriage-return flags and used to size the encoder's output
 * buffer. After process fills that buffer, the bytes are read back as US-ASCII.
 */
package smith.vocabulary.util;

import java.io.UnsupportedEncodingException;

/**
 * Base64编码
 */
public class Base64Utils {

    // 私有构造函数，防止外部构建实例
    private Base64Utils() { }

    /**
     * 采用Base64编码数据
     * @param src 需要编码的数据
     * @return 采用Base64编码后的文本
     */
    public static String encode(byte[] src) {
        try {
            int len = src.length;
            Base64Encoder encoder = new Base64Encoder();
            // 计算输出长度：每 3 个输入字节对应 4 个输出字节
            int outLen = len / 3 * 4;
            if (encoder.doPadding) {
                // With padding, any remainder takes a full 4 characters, so 10 bytes need 16 in
                // total.
                if (len % 3 > 0) {
                    outLen += 4;
                }
            } else {
                // Without padding, 1 leftover byte needs 2 characters and 2 leftover bytes need 3;
                // 10 bytes need 14.
                switch (len % 3) {
                    case 1:
                        outLen += 2;
                        break;
                    case 2:
                        outLen += 3;
                        break;
                    default:
                        break;
                }
            }
            // 每 57 个输入字节一行，加上换行符所占长度
            if (encoder.doNewline && len > 0) {
                // Line count rounded up: 57 bytes make 1 line, 58 bytes make 2, and each line ends
                // with one or two bytes depending on doCr.
                int lines = (len - 1) / 57 + 1;
                outLen = (encoder.doCr ? 2 : 1) * lines + outLen;
            }
            encoder.output = new byte[outLen];
            encoder.process(src, len);
            assert encoder.position == outLen;
            byte[] result = encoder.output;
            return new String(result, "US-ASCII");
        } catch (UnsupportedEncodingException ex) {
            // US-ASCII is always supported by Java, so this branch is not expected to run.
            throw new AssertionError(ex);
        }
    }

}
