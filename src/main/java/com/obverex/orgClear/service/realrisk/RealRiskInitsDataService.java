package com.obverex.orgClear.service.realrisk;

/**
 * Loading of the pre-trade memory tables.
 */
public interface RealRiskInitsDataService {

	/** Loads the reference data, positions and capital into the memory tables of MemDataStruct. */
	void initsAllMemoData();
}
