/*
 * Maps two integer keys onto board identifiers: getName(int) returns "board1" for 0, "board2" for
 * 1, and "" for anything else.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumNews implements Serializable {

    ZNSH(0, "board1"),
    CJWT(1, "board2");

    private int key;
    private String name;

    EnumNews(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public static String getName(int index) {
        for (EnumNews entry : values()) {
            if (entry.getKey() == index)
                return entry.name;
        }
        return "";
    }

    public int getKey() {
        return key;
    }

    /**
     * Returns the stored label, not the constant name: ZNSH.getName() is "board1", while
     * ZNSH.name() is "ZNSH".
     */
    public String getName() {
        return name;
    }
}
