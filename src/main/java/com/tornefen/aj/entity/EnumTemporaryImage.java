/*
 * Holds a single entry mapping code 1 onto an icon resource id. getName(int) returns that id for 1
 * and 0 for every other code.
 */
package com.tornefen.aj.entity;

import com.tornefen.aj.R;

import java.io.Serializable;

public enum EnumTemporaryImage implements Serializable {

    LSFK(1, R.mipmap.ic_temporary_press);

    private int key;
    private int name;

    EnumTemporaryImage(int key, int name) {
        this.key = key;
        this.name = name;
    }

    public static int getName(int index) {
        for (EnumTemporaryImage entry : values()) {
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
