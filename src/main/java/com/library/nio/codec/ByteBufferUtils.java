/*
 * Reads and writes UTF-8 strings and 16- and 32-bit fields on a ByteBuffer, moving its position as
 * it goes. ByteUtil does the byte conversion for the fixed-width fields. An unsupported charset is
 * logged; other errors come out as the ByteBuffer's own exceptions.
 */
package com.library.nio.codec;

import android.util.Log;

import com.library.nio.bytes.ByteUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class ByteBufferUtils {

    private static String TAG = "Acme-MyByteBuffer";

    /**
     * Returns 0 after writing. If the string does not fit, it writes nothing and returns the
     * number of bytes short. It returns -1 if UTF-8 is unsupported. Example: 10 encoded bytes,
     * capacity 16 and position 12 leave 4 free, so it returns 6.
     */
    public static int writeString(ByteBuffer buffer, String value) {
        try {
            int length = value.getBytes("UTF-8").length;
            int capacityRemain = buffer.capacity() - buffer.position();
            if (capacityRemain < length) {
                return length - capacityRemain;
            } else {
                buffer.put(value.getBytes("UTF-8"));
                return 0;
            }
        } catch (UnsupportedEncodingException ex) {
            Log.e(TAG, ex.getMessage());
        }

        return -1;
    }

    public static void writeUInt16(ByteBuffer buffer, long value) {
        buffer.put(ByteUtil.toShortBytes(value));
    }

    public static void writeUInt32(ByteBuffer buffer, long value) {
        buffer.put(ByteUtil.toIntBytes(value));
    }


    /**
     * Copies source bytes from index 0 up to source's current position, and source's own position
     * is left unchanged. source must be array-backed, because array() throws otherwise.
     */
    public static void copyBuffer(ByteBuffer buffer, ByteBuffer source) {
        int length = source.position();
        buffer.put(source.array(), 0, length);
    }

    /**
     * Reads exactly byteSize bytes; how they become a long is decided by ByteUtil.bytesToLong.
     */
    private static long readUnsigned(ByteBuffer buffer, int byteSize) {
        byte[] dst = new byte[byteSize];
        buffer.get(dst);
        return ByteUtil.bytesToLong(dst);
    }

    public static long readUInt16(ByteBuffer buffer) {
        return readUnsigned(buffer, 2);
    }

    public static long readUInt32(ByteBuffer buffer) {
        return readUnsigned(buffer, 4);
    }

    public static long readLong(ByteBuffer buffer) {
        return buffer.getLong();
    }

    /**
     * Consumes length bytes. A negative length throws NegativeArraySizeException, and too few
     * remaining bytes throw BufferUnderflowException.
     */
    public static String readString(ByteBuffer buffer, int length) {
        try {
            byte[] dst = new byte[length];
            buffer.get(dst);
            return new String(dst, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            Log.e(TAG, "readString error: " + ex.getMessage());
        }

        return null;
    }

    public static int readInt(ByteBuffer buffer) {
        return buffer.getInt();
    }
}
