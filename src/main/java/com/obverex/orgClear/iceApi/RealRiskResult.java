package com.obverex.orgClear.iceApi;

/**
 * Result of a pre-trade risk check: ErrorID 0 means accepted.
 */
public class RealRiskResult {
	public int ErrorID;
	public String ErrorMsg;
	public String RiskMsg;

	public RealRiskResult(int ErrorID, String ErrorMsg, String RiskMsg) {
		this.ErrorID = ErrorID;
		this.ErrorMsg = ErrorMsg;
		this.RiskMsg = RiskMsg;
	}
}
