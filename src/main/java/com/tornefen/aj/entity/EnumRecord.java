/*
 * Maps string record codes "0" to "4" onto smart lock event descriptions. getName(String) compares
 * with equals, so a numeric code must first be turned into its decimal string, and a null or
 * unknown code yields "".
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumRecord implements Serializable {

    BIND("0", "智能锁绑定"),
    OPEN("1", "智能锁开启"),
    GRANT("2", "智能锁授权"),
    REVOKE("3", "智能锁取消授权"),
    WARN("4", "智能锁警报");

    private String key;
    private String name;

    EnumRecord(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public static String getName(String index) {
        for (EnumRecord entry : values()) {
            if (entry.getKey().equals(index))
                return entry.name;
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
