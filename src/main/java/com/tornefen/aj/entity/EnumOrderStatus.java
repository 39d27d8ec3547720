/*
 * Maps order status codes 0 to 3 onto progress text. Keys 0 and 1 carry identical text, so the
 * label alone cannot tell those two states apart, and codes outside 0 to 3 give "".
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumOrderStatus implements Serializable {

    ZERO(0, "处理中……"),
    FIRST(1, "处理中……"),
    SECOND(2, "施工中……"),
    THIRD(3, "已完成");

    private int key;
    private String name;

    EnumOrderStatus(int key, String name) {
        this.key = key;
        this.name = name;
    }

    public static String getName(int index) {
        for (EnumOrderStatus entry : values()) {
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
