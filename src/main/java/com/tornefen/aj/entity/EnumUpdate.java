/*
 * Maps update levels 0, 1 and 2 onto the lowercase strings "none", "normal" and "mandatory".
 * getName(int) returns "" for any other level and does not fall back to "none".
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumUpdate implements Serializable {

    NONE(0, "none"),
    NORMAL(1, "normal"),
    MANDATORY(2, "mandatory");

    private int key;
    private String name;

    EnumUpdate(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public static String getName(int index) {
        for (EnumUpdate entry : values()) {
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
