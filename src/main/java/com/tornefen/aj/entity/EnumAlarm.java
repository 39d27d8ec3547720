/*
 * Maps integer alarm codes 1 to 5 to display labels and offers a static lookup from code to label.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumAlarm implements Serializable {

    ALARM(1, "防撬报警"),
    CANCEL(2, "报警解除"),
    MMCWBJ(3, "密码错误报警"),
    DDBJ(4, "低电报警"),
    JCBJ(5, "劫持报警");

    //键
    private int key;
    //值
    private String name;

    EnumAlarm(int key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * 获取值
     */
    public static String getName(int key) {
        // Scans all five constants; for example, key 3 returns the MMCWBJ label, while 0 or 6
        // match nothing and yield an empty string.
        for (EnumAlarm alarm : values()) {
            if (alarm.getKey() == key) {
                return alarm.name;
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
