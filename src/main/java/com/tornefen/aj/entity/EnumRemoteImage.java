/*
 * Maps codes 1 and 10 onto icon resource ids. The key-10 entry uses the same icon as
 * EnumTemporaryImage.LSFK.
 */
package com.tornefen.aj.entity;

import com.tornefen.aj.R;

import java.io.Serializable;

public enum EnumRemoteImage implements Serializable {

    YCKS(1, R.mipmap.ic_remote_open),
    LSFK(10, R.mipmap.ic_temporary_press);

    private int key;
    private int name;

    EnumRemoteImage(int key, int name) {
        this.key = key;
        this.name = name;
    }

    /**
     * Codes other than 1 and 10 return 0 rather than a default icon.
     */
    public static int getName(int index) {
        for (EnumRemoteImage entry : values()) {
            if (entry.getKey() == index)
                return entry.name;
        }
        return 0;
    }

    public int getKey() {
        return key;
    }

    public int getName() {
        return name;
    }
}
