/*
 * Frames packets as a 12-byte header, then the payload, then a 2-byte trailer. The header holds a
 * tag built from a fixed value OR'd with protoIndex shifted left by 24, a sequence, and a length.
 * writeHeader must start at position 0, because finishPacket and readHeader use fixed offsets.
 * readHeader inspects a partly filled buffer and leaves its position where it found it. It returns
 * -1 for a wrong tag or trailer, 0 while the packet is incomplete, and 1 for a whole packet.
 */
package com.library.nio.codec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PacketCodec {

    public static int finishPacket(ByteBuffer buffer) {
        ByteBufferUtils.writeUInt16(buffer, 60715);
        int end = buffer.position();
        // The stored length counts the payload plus the trailer. A 5-byte payload ends at 12 + 5 +
        // 2 = 19, giving 19 - 12 = 7.
        int contentLen = end - 8 - 4;
        ((Buffer) buffer).position(8);
        ByteBufferUtils.writeUInt32(buffer, contentLen);
        ((Buffer) buffer).position(end);
        return end;
    }

    public static int writeHeader(ByteBuffer buffer, long seq, long protoIndex) {
        long header = 0x66f776L | protoIndex << 24;
        ByteBufferUtils.writeUInt32(buffer, header);
        ByteBufferUtils.writeUInt32(buffer, seq);
        ByteBufferUtils.writeUInt32(buffer, 0);
        return 0;
    }

    /**
     * @param bytesRead  可读数据的长度
     * @param protoIndex 协议类型
     * @param packetInfo 包信息
     */
    public static int readHeader(ByteBuffer buffer, long bytesRead, long protoIndex, PacketInfo packetInfo) {
        int end = buffer.position();
        // With fewer than 12 bytes written the header is incomplete, so 0 comes back and nothing
        // is read.
        if (end >= 12) {
            ((Buffer) buffer).position(0);
            long header = ByteBufferUtils.readUInt32(buffer);
            long expectHeader = 0x66f776L | protoIndex << 24;
            // 协议头不对
            if (header != expectHeader) {
                ((Buffer) buffer).position(end);
                return -1;
            }

            ((Buffer) buffer).position(4);
            packetInfo.setSequence(ByteBufferUtils.readUInt32(buffer));
            ((Buffer) buffer).position(8);
            packetInfo.setLength(ByteBufferUtils.readUInt32(buffer));
            // 可读的长度不够
            if (bytesRead < packetInfo.getEndPosition()) {
                ((Buffer) buffer).position(end);
            } else {
                ((Buffer) buffer).position((int) (packetInfo.getEndPosition() - 2));
                long footer = ByteBufferUtils.readUInt16(buffer);
                ((Buffer) buffer).position(end);
                if (footer != 60715) {
                    return -1;
                }
                return 1;
            }
        }
        return 0;
    }


}
