/*
 * Holds one user entry tied to a house-lock link: houseLockId names the link, dstMobile and
 * dstNickName give contact and display values, and sitUserId gives a numeric user id. Every field
 * is a nullable reference filled only through the setters, and no check ties the fields together.
 */
package com.tornefen.aj.entity;

import java.io.Serializable;

public class HouseLockUserVo implements Serializable {

    private String dstMobile;

    private Long houseLockId;

    private String dstNickName;

    private Long sitUserId;

    public String getDstMobile() {
        return dstMobile;
    }

    public String getDstNickName() {
        return dstNickName;
    }

    public Long getHouseLockId() {
        return houseLockId;
    }

    public Long getSitUserId() {
        return sitUserId;
    }

    public void setDstMobile(String dstMobile) {
        this.dstMobile = dstMobile;
    }

    public void setDstNickName(String dstNickName) {
        this.dstNickName = dstNickName;
    }

    public void setHouseLockId(Long houseLockId) {
        this.houseLockId = houseLockId;
    }

    public void setSitUserId(Long sitUserId) {
        this.sitUserId = sitUserId;
    }
}
