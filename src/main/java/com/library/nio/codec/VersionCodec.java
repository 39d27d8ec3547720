/*
 * Packs the first four dotted version parts into successive 8-bit fields, with the first part
 * lowest, and puts id from bit 32 up.
 */
package com.library.nio.codec;

public class VersionCodec {
    public static long encodeVersion(String version, int id) {
        String[] vs = version.split("\\.");
        return Long.valueOf(vs[0]) | Long.valueOf(vs[1]) << 8 | Long.valueOf(vs[2]) << 16 | Long.valueOf(vs[3]) << 24 | (long) id << 32;
    }
}
