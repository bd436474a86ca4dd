package com.obverex.orgClear.iceApi;

/**
 * Loading of the reference data into Redis and memory.
 */
public interface RiskInitsDataService {

	/** Loads all reference data of the current trading day into Redis; false on failure. */
	boolean initsAllRedisData();

	/** The current trading day (yyyyMMdd) of the database. */
	String getTradingday();
}
