/*
 * Maps unlock method codes 1, 2, 4 and 5 onto mipmap resource ids, using the same keys as
 * EnumOpenLock so one code yields a matching icon and text.
 */
package com.tornefen.aj.entity;

import com.tornefen.aj.R;

import java.io.Serializable;

public enum EnumOpenImage implements Serializable {

    FINGER(1, R.mipmap.ic_open_finger),
    PASSWORD(2, R.mipmap.ic_open_pwd),
    SWIPE(4, R.mipmap.ic_open_swipe),
    KEY(5, R.mipmap.ic_open_key);

    private int key;
    private int name;

    EnumOpenImage(int key, int name) {
        this.key = key;
        this.name = name;
    }

    /**
     * Returns the icon resource id for the code, or 0 for an unmatched code such as 3, and 0 is
     * not a resource id.
     */
    public static int getName(int index) {
        for (EnumOpenImage entry : values()) {
            if (entry.getKey() == index)
                return entry.name;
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
