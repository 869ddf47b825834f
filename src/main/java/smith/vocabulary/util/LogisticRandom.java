package smith.vocabulary.util;

import java.security.MessageDigest;

/**
 * 基于 Logistic 映射的伪随机数发生器
 */
public final class LogisticRandom {

    private byte[] buffer = new byte[6];
    private int index = 6;
    private double growthRate;
    private double state;

    // 私有构造函数，防止外部实例化
    private LogisticRandom() { }

    /**
     * 将长度为 8 的字节数组按小端顺序组合为整数
     * 注意：各字节未屏蔽符号位
     * @param src 长度为 8 的字节数组
     * @return 组合得到的整数
     */
    private static long bytesToLong(final byte[] src) {
        return src[0] |
            (long)src[1] << 8 |
            (long)src[2] << 16 |
            (long)src[3] << 24 |
            (long)src[4] << 32 |
            (long)src[5] << 40 |
            (long)src[6] << 48 |
            (long)src[7] << 56;
    }

    /**
     * 根据种子字符串生成一个伪随机数发生器
     * 伪随机数算法：存在两个参数，初始值和增长率。
     * 其中，增长率在 [3.58, 4.0] 的范围内。
     * @param seed 种子字符串
     * @return 返回初始化后的伪随机数发生器
     */
    public static LogisticRandom fromSeed(String seed) {
        // 生成 MD5 摘要
        byte[] hashBytes = hashSeed(seed);
        byte[] buffer1 = new byte[8];
        byte[] buffer2 = new byte[8];
        System.arraycopy(hashBytes, 0, buffer1, 0, 8);
        System.arraycopy(hashBytes, 8, buffer2, 0, 8);
        // 计算初始值和增长率
        long x1 = bytesToLong(buffer1);
        long x2 = bytesToLong(buffer2);
        double initialValue = 1.0 / Math.abs(x2 * 1.0);
        double growthRate = Math.abs(x1 * 1.0 / Long.MAX_VALUE);
        growthRate *= 0.42;
        growthRate += 3.58;

        double x = initialValue;
        int cycles = 512;
        // 前 512 次迭代用作丢弃
        while (cycles-- > 0) {
            // 基于 Logistic 映射的伪随机数生成算法：x_n+1 = u * x_n * (1 - x_n)
            x = (1 - x) * (growthRate * x);
        }
        // 初始化这个类的新实例
        LogisticRandom result = new LogisticRandom();
        result.state = x;
        result.growthRate = growthRate;
        return result;
    }

    /**
     * 生成种子的 MD5 摘要
     * @param seed 种子字符串
     * @return 返回摘要内容
     */
    private static byte[] hashSeed(String seed) {
        byte[] result = null;
        try {
            byte[] bytes = seed.getBytes("utf-8");
            // 生成 MD5 摘要序列
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            result = digest.digest();
        } catch (Exception e) {
            // do nothing.
        }
        return result;
    }

    public byte nextByte() {
        if (index >= 6 || index < 0) {
            double x = state;
            // 基于 Logistic 映射的伪随机数生成算法：x_n+1 = u * x_n * (1 - x_n)
            x = growthRate * x * (1 - x);
            state = x;
            // 使用 IEEE 754 标准将双精度浮点数转换为二进制
            long seedBytes = Double.doubleToRawLongBits(x);
            // 取第 8 ~ 55 位共 6 个字节
            buffer[0] = (byte)((seedBytes >> 48) & 0xFF);
            buffer[1] = (byte)((seedBytes >> 40) & 0xFF);
            buffer[2] = (byte)((seedBytes >> 32) & 0xFF);
            buffer[3] = (byte)((seedBytes >> 24) & 0xFF);
            buffer[4] = (byte)((seedBytes >> 16) & 0xFF);
            buffer[5] = (byte)((seedBytes >> 8) & 0xFF);
            index = 0;
        }
        return buffer[index++];
    }

}
