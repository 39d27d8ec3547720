/*
 * Result holder carrying a success flag, a message, a code and two extra parameters. Each
 * constructor takes one more field than the last, in a fixed order, and leaves the rest at their
 * defaults. A no-argument instance therefore reports failure with a null message and code. Setters
 * exist for every field, so an instance can also be filled after construction.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class ErrorVo implements Serializable {

    private boolean success;

    private String msg;

    private String code;

    private String parm1;

    /**
     * Typed Object so it can carry any payload; readers of getParm2 must cast it to whatever type
     * the producer stored.
     */
    private Object parm2;

    public ErrorVo() {
    }

    public ErrorVo(boolean success) {
        this.success = success;
    }

    public ErrorVo(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public ErrorVo(boolean success, String msg, String code) {
        this.success = success;
        this.msg = msg;
        this.code = code;
    }

    public ErrorVo(boolean success, String msg, String code, String parm1) {
        this.success = success;
        this.msg = msg;
        this.code = code;
        this.parm1 = parm1;
    }

    public ErrorVo(boolean success, String msg, String code, String parm1, Object parm2) {
        this.success = success;
        this.msg = msg;
        this.code = code;
        this.parm1 = parm1;
        this.parm2 = parm2;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getParm1() {
        return parm1;
    }

    public Object getParm2() {
        return parm2;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParm1(String parm1) {
        this.parm1 = parm1;
    }

    public void setParm2(Object parm2) {
        this.parm2 = parm2;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
