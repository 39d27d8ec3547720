/*
 * Serializable bean for a lock: a numeric lockId, a string serial lockSn, a model, edition and
 * color codes, an isDeleted flag and two timestamps. Unlike the sibling classes, which keep times
 * as Long, both timestamps here are java.util.Date.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;
import java.util.Date;

public class LockInfo implements Serializable {
    private Long lockId;

    private String lockSn;

    private String lockModel;

    private Short editionType;

    private Short color;

    /**
     * Date is mutable, and both the setter and the getter pass the same reference through.
     * Changing a Date after setting it, or changing the one returned, therefore changes this
     * bean's value too.
     */
    private Date createTime;

    /**
     * Boxed Short, so a filter on it has to handle null as well as any numeric value callers
     * store.
     */
    private Short isDeleted;

    private Date updateTime;

    public Short getColor() {
        return color;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Short getEditionType() {
        return editionType;
    }

    public Short getIsDeleted() {
        return isDeleted;
    }

    public Long getLockId() {
        return lockId;
    }

    public String getLockModel() {
        return lockModel;
    }

    public String getLockSn() {
        return lockSn;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setColor(Short color) {
        this.color = color;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setEditionType(Short editionType) {
        this.editionType = editionType;
    }

    public void setIsDeleted(Short isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLockId(Long lockId) {
        this.lockId = lockId;
    }

    public void setLockModel(String lockModel) {
        this.lockModel = lockModel;
    }

    public void setLockSn(String lockSn) {
        this.lockSn = lockSn;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
