package smith.vocabulary.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要相关的工具类
 */
public final class DigestUtils {

    /**
     * 使用 MD5 算法计算摘要值
     * @param seed 种子
     * @return 返回摘要字节
     */
    public static byte[] md5(String seed) {
        return digest(toUtf8Bytes(seed));
    }

    /**
     * 使用 MD5 算法计算消息的摘要值
     * @param message 消息
     * @return 摘要
     */
    private static byte[] digest(byte[] message) {
        byte[] result = null;
        if (message != null && message.length != 0) {
            try {
                // 生成 MD5 摘要序列
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(message);
                result = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将字符串转换为UTF8编码的字节数组
     * @param src 源字符串
     * @return 将字符串转换的UTF8编码字节数组
     */
    private static byte[] toUtf8Bytes(String src) {
        byte[] result = null;
        try {
            result = src.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

}
