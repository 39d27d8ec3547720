/*
 * Serializable holder for an order tied to a lock by a string lockId, with begin and end times,
 * onDuty and offDuty strings, a status code and create and update times. Besides the pass-through
 * accessors it derives one display label from the status code.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class LockAttendOrder implements Serializable {
    private Long orderId;

    private String lockId;

    private Long beginTime;

    private Long endTime;

    private String onDuty;

    private String offDuty;

    private Long createTime;

    /**
     * Status code read by getStatusName. Only the value 2 is treated specially there, and every
     * other value falls into the same branch.
     */
    private Short orderStatus;

    private Long updateTime;

    public Long getBeginTime() {
        return beginTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getLockId() {
        return lockId;
    }

    public String getOffDuty() {
        return offDuty;
    }

    public String getOnDuty() {
        return onDuty;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Short getOrderStatus() {
        return orderStatus;
    }

    /**
     * Returns the completed label 已完成 when orderStatus is 2, and the in-progress label 处理中 for any
     * other value, e.g. 1 or 0 both give 处理中. The == comparison unboxes the Short, so a null
     * status throws NullPointerException; set orderStatus before calling.
     */
    public String getStatusName() {
        return orderStatus == 2 ? "已完成" : "处理中";
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setOffDuty(String offDuty) {
        this.offDuty = offDuty;
    }

    public void setOnDuty(String onDuty) {
        this.onDuty = onDuty;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(Short orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
