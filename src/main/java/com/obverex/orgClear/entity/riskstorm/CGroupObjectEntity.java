package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

/**
 * Group of up to five strings handed on as one JSON value: object1 is the kind
 * (e.g. "riskRightToTrade", "riskMessageToTrade"), the others its arguments.
 */
public class CGroupObjectEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String object1;
	public String object2;
	public String object3;
	public String object4;
	public String object5;
}
