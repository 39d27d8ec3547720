/*
 * Maps registration codes onto credential combinations. The keys 1, 2, 3, 5, 6 and 7 combine like
 * bits: 1 is finger, 2 is password and 4 is card, so 6 = 2 + 4 is password plus card.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumRegister implements Serializable {

    FINGER(1, "指纹"),
    PASSWORD(2, "密码"),
    FINGER_PASSWORD(3, "指纹+密码"),
    FINGER_SWIPE(5, "指纹+IC卡"),
    PASSWORD_SWIPE(6, "密码+IC卡"),
    FINGER_PASSWORD_SWIPE(7, "指纹+密码+IC卡");

    private int key;
    private String name;

    EnumRegister(int key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * Codes 0 and 4 have no constant, so getName returns "" for them, as it does for any unknown
     * code.
     */
    public static String getName(int index) {
        for (EnumRegister entry : values()) {
            if (entry.getKey() == index)
                return entry.name;
        }
        return "";
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
