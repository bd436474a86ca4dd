/*
 * Pairs an institution client ID with its display name; the account beans refer to it only by the
 * same InstClientID string, never by an object reference.
 */
package com.obverex.orgClear.entity.account;

import java.io.Serializable;

/**
 * Institution client (broker); InstClientID is the BrokerID of the returns.
 * Table t_inst_client.
 */
public class InstClient implements Serializable {
	private static final long serialVersionUID = 1L;

	private String InstClientID;
	private String InstClientName;

	public String getInstClientID() {
		return InstClientID;
	}

	public void setInstClientID(String InstClientID) {
		this.InstClientID = InstClientID;
	}

	public String getInstClientName() {
		return InstClientName;
	}

	public void setInstClientName(String InstClientName) {
		this.InstClientName = InstClientName;
	}
}
