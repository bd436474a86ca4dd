/*
 * Describes one topology component entry by numeric id, component id, class name, parallelism,
 * upstream group and grouping kind, built through a single six-argument constructor. Parallelism
 * is kept as a String, so whoever builds the topology has to parse it, and a non-numeric value is
 * not caught here.
 */
package com.obverex.orgClear.entity.riskstorm;

import java.io.Serializable;

/**
 * One spout or bolt entry of the topology settings
 * (RiskStormTopology.BusinSpoutList&lt;N&gt; / BusinBoltList&lt;N&gt;).
 */
public class StormTopyCfgParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String topyId;
	private String topyClass;
	private String parallelism;
	private String boltGroup; // upstream component id
	private String parallType;

	/**
	 * Five of the six arguments are Strings, in the order topyId, topyClass, parallelism,
	 * boltGroup, parallType, so mixing up two of them still compiles.
	 */
	public StormTopyCfgParam(int id, String topyId, String topyClass, String parallelism, String boltGroup, String parallType) {
		this.id = id;
		this.topyId = topyId;
		this.topyClass = topyClass;
		this.parallelism = parallelism;
		this.boltGroup = boltGroup;
		this.parallType = parallType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTopyId() {
		return topyId;
	}

	public void setTopyId(String topyId) {
		this.topyId = topyId;
	}

	public String getTopyClass() {
		return topyClass;
	}

	public void setTopyClass(String topyClass) {
		this.topyClass = topyClass;
	}

	public String getParallelism() {
		return parallelism;
	}

	public void setParallelism(String parallelism) {
		this.parallelism = parallelism;
	}

	public String getBoltGroup() {
		return boltGroup;
	}

	public void setBoltGroup(String boltGroup) {
		this.boltGroup = boltGroup;
	}

	public String getParallType() {
		return parallType;
	}

	public void setParallType(String parallType) {
		this.parallType = parallType;
	}
}
