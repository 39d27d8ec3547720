/*
 * Maps integer model codes 0 to 8 onto lock model labels. getName(int) scans the constants in
 * declaration order and returns the label of the one whose key matches. A code with no constant,
 * such as 9 or -1, yields "".
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumLockModel implements Serializable {

    Q6(0, "Q6"),
    Q8(1, "Q8"),
    Q9(2, "Q9"),
    Q96(3, "Q96"),
    S6(4, "S6"),
    S8(5, "S8"),
    S9(6, "S9"),
    S96(7, "S96"),
    Q5(8, "Q5");

    private int key;
    private String name;

    EnumLockModel(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public static String getName(int index) {
        for (EnumLockModel entry : values()) {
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
