/*
 * Carries two strings, an act value and a mobile number, as a serializable bean with plain
 * accessors and no validation.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class SMSCodeVo implements Serializable {

    private String act;

    private String mobile;

    public String getAct() {
        return act;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
