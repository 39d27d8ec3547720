/*
 * Holds the result of a single sign-on login as a serializable bean. It carries an error code and
 * message, an account and display name, a session id and token, several URLs, a list of other
 * domains and a password-update flag. Every accessor reads or writes its field unchanged.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 统一登录返回结果
 */
public class SSOLoginResult implements Serializable {

    private String account;

    /**
     * errCode is a nullable Integer, so an unset code reads as null; callers that compare it with
     * a number should check for null first.
     */
    private Integer errCode;

    private String errMsg;

    private String homeUrl;

    /**
     * isUpdpwd has two getter names and two setter names, getIsUpdpwd/setIsUpdpwd and
     * getUpdpwd/setUpdpwd, and all four use this one field, so either naming convention reads or
     * writes the same value.
     */
    private Boolean isUpdpwd;

    /**
     * The getter returns the stored list reference itself, so changes a caller makes to that list
     * show up in this object.
     */
    private List<String> otherDomains;

    private String pwd;

    private String pwdUrl;

    private String sessionId;

    private String showName;

    private Long tmp;

    private String token;

    public String getAccount() {
        return account;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public Boolean getIsUpdpwd() {
        return isUpdpwd;
    }

    public List<String> getOtherDomains() {
        return otherDomains;
    }

    public String getPwd() {
        return pwd;
    }

    public String getPwdUrl() {
        return pwdUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getShowName() {
        return showName;
    }

    public Long getTmp() {
        return tmp;
    }

    public String getToken() {
        return token;
    }

    public Boolean getUpdpwd() {
        return isUpdpwd;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setErrCode(Integer errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setIsUpdpwd(Boolean isUpdpwd) {
        this.isUpdpwd = isUpdpwd;
    }

    public void setOtherDomains(List<String> otherDomains) {
        this.otherDomains = otherDomains;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPwdUrl(String pwdUrl) {
        this.pwdUrl = pwdUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setTmp(Long tmp) {
        this.tmp = tmp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdpwd(Boolean isUpdpwd) {
        this.isUpdpwd = isUpdpwd;
    }
}
