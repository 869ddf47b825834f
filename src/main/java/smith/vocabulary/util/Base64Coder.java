/*
 * Abstract holder of an output byte array and the count of bytes written into it.
 */
package smith.vocabulary.util;

abstract class Base64Coder {

    /** 输出缓冲区 */
    public byte[] output;

    /** 已写入输出的字节数 */
    public int position;

}
