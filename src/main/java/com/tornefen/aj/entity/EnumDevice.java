/*
 * Defines a single device type, ANDROID, keyed by the string "2", with a static lookup from key to
 * name.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumDevice implements Serializable {

    ANDROID("2", "android");

    //键
    private String key;
    //值
    private String name;

    EnumDevice(String key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * 获取值
     */
    public static String getName(String key) {
        // Compares using equals on the constant's key, so only exactly "2" yields "android"; null
        // or any other string yields an empty string.
        for (EnumDevice device : values()) {
            if (device.getKey().equals(key)) {
                return device.name;
            }
        }
        return "";
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
