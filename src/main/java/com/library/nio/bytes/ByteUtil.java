/*
 * Converts between long values and little-endian byte arrays; toIntBytes and toShortBytes both
 * delegate to toBytesOfLength, and bytesToLong reverses that packing.
 */
package com.library.nio.bytes;

public class ByteUtil {
    private static String TAG = "Nimbus-StrUtil";

    /**
     * 字节数组转Long类型，低位在前
     */
    public static long bytesToLong(byte[] b) {
        long result = 0;
        for (int i = 0; i < b.length; i++) {
            // Masking to 0..255 stops sign extension before the byte is shifted to bit i*8; e.g.
            // {0x34, 0x12} yields 0x1234.
            result |= (long) (b[i] & 0xff) << i * 8;
        }
        return result;
    }
    /**
     * 将长整型数值t转换为4字节表示，低位在前
     */
    public static byte[] toIntBytes(long t) {
        return toBytesOfLength(t, 4);
    }

    private static byte[] toBytesOfLength(long t, int length) {
        byte[] result = new byte[length];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Long(t & 0xFF).byteValue();
            t >>= 8;
        }
        return result;
    }
    /**
     * 将长整型数值t转换为2字节表示，低位在前
     */
    public static byte[] toShortBytes(long t) {
        return toBytesOfLength(t, 2);
    }
}
