/*
 * Maps registration codes 1 and 2 onto add-credential icon resource ids.
 */
package com.tornefen.aj.entity;

import com.tornefen.aj.R;

import java.io.Serializable;

public enum EnumRegisterImage implements Serializable {

    FINGER(1, R.mipmap.ic_add_finger),
    PASSWORD(2, R.mipmap.ic_add_pwd);

    private int key;
    private int image;

    EnumRegisterImage(int key, int image) {
        this.key = key;
        this.image = image;
    }

    /**
     * An unmatched code falls back to the finger icon instead of 0, so getName(3) or getName(0)
     * still returns a usable resource id.
     */
    public static int getName(int index) {
        for (EnumRegisterImage entry : values()) {
            if (entry.getKey() == index)
                return entry.image;
        }
        return FINGER.getName();
    }

    public int getKey() {
        return key;
    }

    public int getName() {
        return image;
    }
}
