/*
 * Maps the unlock method codes 1, 2, 4 and 5 onto display text. getName(int) returns "" for any
 * other code, including 3, which has no constant here.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumOpenLock implements Serializable {

    FINGER(1, "指纹"),
    PASSWORD(2, "密码"),
    SWIPE(4, "刷卡"),
    KEY(5, "钥匙");

    private int key;
    private String name;

    EnumOpenLock(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public static String getName(int index) {
        for (EnumOpenLock entry : values()) {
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
