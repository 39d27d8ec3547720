/*
 * Holds the result of a single sign-on logout: an error code, an error message, a loginerr string
 * and a logout URL, each read or written unchanged.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class SSOLogoutResult implements Serializable {

    /**
     * errCode is a primitive int, unlike the Integer in SSOLoginResult, so it reads 0 rather than
     * null when never set.
     */
    private int errCode;

    private String errMsg;

    private String loginerr;

    private String logoutUrl;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getLoginerr() {
        return loginerr;
    }

    public String getLogoutUrl() {
        return logoutUrl;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setLoginerr(String loginerr) {
        this.loginerr = loginerr;
    }

    public void setLogoutUrl(String logoutUrl) {
        this.logoutUrl = logoutUrl;
    }
}
