/*
 * Maps attendance status codes to display labels, where two codes share one label.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumAttendStatus implements Serializable {

    PROCESS1(0, "处理中"),
    PROCESS2(1, "处理中"),
    FINISH(2, "已完成");

    //键
    private int key;
    //值
    private String name;

    EnumAttendStatus(int key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * 获取值
     */
    public static String getName(int key) {
        // Keys 0 and 1 both map to the same in-progress label, so getName(1) equals getName(0);
        // key 2 maps to the finished label, and any other key gives an empty string.
        for (EnumAttendStatus status : values()) {
            if (status.getKey() == key) {
                return status.name;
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
