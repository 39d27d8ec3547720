package com.tornefen.aj.entity;

import java.io.Serializable;

/**
 * Holds one result tied to a lock: error code, lockSn, sequence id and action type, all as Strings
 * except seqId. Because seqId is a primitive int, it reads 0 when never set, while the other
 * fields read null.
 */
public class BackResult implements Serializable {
	// 错误码
	private String errorCode;
	// 锁编号
	private String lockSn;
	// 流水号
	private int seqId;
	// 动作确认
	private String actionType;

	public String getActionType() {
		return actionType;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getLockSn() {
		return lockSn;
	}

	public int getSeqId() {
		return seqId;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setLockSn(String lockSn) {
		this.lockSn = lockSn;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}
}
