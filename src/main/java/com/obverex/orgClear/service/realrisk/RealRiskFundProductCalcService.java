package com.obverex.orgClear.service.realrisk;

/**
 * Fund net values of the pre-trade side.
 */
public interface RealRiskFundProductCalcService {

	/** Saves the memory fund net values to the database. */
	void SaveFundNetToDb();
}
