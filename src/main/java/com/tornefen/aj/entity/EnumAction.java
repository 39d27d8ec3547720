/*
 * Maps short string keys for account actions to display labels and offers a static lookup from key
 * to label.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumAction implements Serializable {

    PASSWORD("pwd", "登录"),
    LOGOUT("app", "退出"),
    REGISTER("reg", "注册"),
    FIND("findpwd", "找回");

    //键
    private String key;
    //值
    private String name;

    EnumAction(String key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * 获取值
     */
    public static String getName(String key) {
        // Searches the four constants one by one, calling equals on each constant's key, so a null
        // argument finds no match; any unknown key falls through to the empty string.
        for (EnumAction action : values()) {
            if (action.getKey().equals(key)) {
                return action.name;
            }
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
