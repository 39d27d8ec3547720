/*
 * Holds a decoded packet's sequence and length. Setting the length also sets endPosition to 12
 * plus length, which is the full packet size; endPosition is null before that.
 */
package com.library.nio.codec;

public class PacketInfo {
    private Long endPosition;

    private Long sequence;

    private Long length;

    public Long getEndPosition() {
        return endPosition;
    }

    public void setLength(long length) {
        this.length = length;
        this.endPosition = 12 + length;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }


}
