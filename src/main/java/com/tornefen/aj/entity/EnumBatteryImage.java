/*
 * Maps battery levels 0 to 4 to drawable resource ids. Both the static getName(int) and the
 * instance getName() return the image id, despite the name.
 */
package com.tornefen.aj.entity;

import com.tornefen.aj.R;

import java.io.Serializable;

public enum EnumBatteryImage implements Serializable {

    BATTERY_0(0, R.drawable.ic_battery_0),
    BATTERY_1(1, R.drawable.ic_battery_10),
    BATTERY_2(2, R.drawable.ic_battery_50),
    BATTERY_3(3, R.drawable.ic_battery_90),
    BATTERY_4(4, R.drawable.ic_battery_100);

    //键
    private int key;
    //值
    private int image;

    EnumBatteryImage(int key, int image) {
        this.key = key;
        this.image = image;
    }

    /**
     * 获取值
     */
    public static int getName(int key) {
        // An unmatched level falls back to BATTERY_0's drawable instead of 0, so getName(7) or
        // getName(-1) still returns the empty-battery icon.
        for (EnumBatteryImage battery : values()) {
            if (battery.getKey() == key) {
                return battery.image;
            }
        }
        return BATTERY_0.getName();
    }

    public int getKey() {
        return key;
    }

    public int getName() {
        return image;
    }
}
