/*
 * Maps the string result codes "0" through "10" onto login result messages. The codes are strings,
 * so lookups compare text rather than numbers.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public enum EnumLoginResult implements Serializable {

    LOGIN_SUCCESS("0", "登录"),
    LOGIN_ACCOUNT_NONE("1", "账号不存在"),
    LOGIN_ACCOUNT_DISABLE("2", "账号禁用"),
    LOGIN_PASSWORD_ERROR("3", "密码错误"),
    LOGIN_TOKEN_NONE("4", "token不存在"),
    LOGIN_TOKEN_ACCOUNT_MISMATCH("5", "token和账号不匹配"),
    LOGIN_TOKEN_EXPIRED("6", "token过期"),
    LOGIN_ACCOUNT_NONACTIVATED("7", "未激活"),
    LOGIN_ACCOUNT_EXPIRED("8", "账号过期"),
    LOGIN_VERIFY_CODE_ERROR("9", "验证码错误"),
    LOGIN_FORMAT("10", "协议格式错误");

    private String key;
    private String name;

    EnumLoginResult(String key, String name) {
        this.key = key;
        this.name = name;
    }

    /**
     * Linear scan comparing each key with equals. A padded code such as "01", an unknown code or a
     * null argument matches nothing and yields "".
     */
    public static String getName(String index) {
        for (EnumLoginResult entry : values()) {
            if (entry.getKey().equals(index))
                return entry.name;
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
