/*
 * Maps lock event codes to display labels using boxed Short keys. The codes are 0 to 3 and 10, so
 * 4 to 9 are gaps.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumLockAction implements Serializable {

    LXZC((short) 0, "注册"),
    LXCS((short) 1, "开锁"),
    BJ((short) 2, "报警"),
    YCKS((short) 3, "远程开锁"),
    LSFK((short) 10, "临时开锁");

    //键
    private Short key;
    //值
    private String name;

    EnumLockAction(Short key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * 获取值
     */
    public static String getName(Short key) {
        // Compares boxed Short keys with equals: keys 0 to 3 and 10 match, while 4 to 9 and null
        // match nothing and return an empty string.
        for (EnumLockAction action : values()) {
            if (action.getKey().equals(key)) {
                return action.name;
            }
        }
        return "";
    }

    public Short getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

}
