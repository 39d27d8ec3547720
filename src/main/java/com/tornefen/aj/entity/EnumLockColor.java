/*
 * Maps lock color codes 0 to 2 to display color names and offers a static lookup from code to
 * name.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumLockColor implements Serializable {

    MGJ(0, "玫瑰金"),
    ZTJ(1, "紫铜金"),
    LBY(2, "亮白银");

    //键
    private int key;
    //值
    private String name;

    EnumLockColor(int key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * 获取值
     */
    public static String getName(int key) {
        // Scans all three constants by key; for example, getName(2) returns the LBY name, while
        // any code outside 0 to 2 returns an empty string.
        for (EnumLockColor color : values()) {
            if (color.getKey() == key) {
                return color.name;
            }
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
