/*
 * Checks a Message's buffer for a complete packet with protoIndex 0, using the written count as
 * the readable length. On success, it sets the message's offset to the end of that packet.
 */
package com.library.nio.message;

import com.library.nio.codec.PacketCodec;
import com.library.nio.codec.PacketInfo;

public class MessageReader {

    public static int decodePacket(Message message, PacketInfo packetInfo) {
        int flag = PacketCodec.readHeader(message.getBuffer(), message.getWritten(), 0L, packetInfo);
        if (flag == 1) {
            message.setOffset((int) packetInfo.getEndPosition().longValue());
        }
        return flag;
    }
}
