/*
 * Maps alarm codes to mipmap resource ids. There is no entry for code 2, which EnumAlarm uses for
 * CANCEL.
 */
package com.tornefen.aj.entity;

import com.tornefen.aj.R;

import java.io.Serializable;

public enum EnumAlarmImage implements Serializable {

    ALARM(1, R.mipmap.ic_door_alarm),
    MMCWBJ(3, R.mipmap.ic_pwd_error),
    DDBJ(4, R.mipmap.ic_low_power),
    JCBJ(5, R.mipmap.ic_hijack_alarm);

    //键
    private int key;
    //值
    private int name;

    EnumAlarmImage(int key, int name) {
        this.key = key;
        this.name = name;
    }

    /**
     * 获取值
     */
    public static int getName(int key) {
        // Returns the resource id for a matching key and otherwise 0, which is not a valid Android
        // resource id; getName(2) returns 0 because no constant here has key 2.
        for (EnumAlarmImage image : values()) {
            if (image.getKey() == key) {
                return image.name;
            }
        }
        return 0;
    }

    public int getKey() {
        return key;
    }

    public int getName() {
        return name;
    }
}
