/*
 * Maps signal levels 0 to 4 onto drawable resource ids for bar icons.
 */
package com.tornefen.aj.entity;

import com.tornefen.aj.R;

import java.io.Serializable;

public enum EnumSingalImage implements Serializable {

    SINGAL_0(0, R.drawable.ic_singal_0),
    SINGAL_1(1, R.drawable.ic_singal_1),
    SINGAL_2(2, R.drawable.ic_singal_2),
    SINGAL_3(3, R.drawable.ic_singal_3),
    SINGAL_4(4, R.drawable.ic_singal_4);

    private int key;
    private int image;

    EnumSingalImage(int key, int image) {
        this.key = key;
        this.image = image;
    }

    /**
     * Any level outside 0 to 4, such as 5 or -1, falls back to the level-0 drawable. Because of
     * this the lookup never returns 0 and callers always get one of the five drawables.
     */
    public static int getName(int index) {
        for (EnumSingalImage entry : values()) {
            if (entry.getKey() == index)
                return entry.image;
        }
        return SINGAL_0.getName();
    }

    public int getKey() {
        return key;
    }

    public int getName() {
        return image;
    }
}
