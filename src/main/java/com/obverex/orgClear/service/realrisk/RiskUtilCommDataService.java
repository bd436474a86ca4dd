package com.obverex.orgClear.service.realrisk;

import com.obverex.orgClear.iceApi.CQdpFtdcFieldEntity;

/**
 * Common data work of the pre-trade side: Kafka-synced orders and saves of the memory tables.
 */
public interface RiskUtilCommDataService {

	/** Applies a pre-trade order received from the lock holder over Kafka (deployModel 2). */
	void insertrtnOrderToQueue(CQdpFtdcFieldEntity<?> entity);

	/** Saves the memory input orders to the database. */
	void saveInputOrderDtlToDB();

	/** Saves the memory orders to the database. */
	void saveOrderDtlToDB();

	/** Saves the memory trades to the database. */
	void saveTradeDtlToDB();

	/** Saves the memory positions to the database. */
	void saveInverstorPositionToDb();

	/** Saves the memory account capital to the database. */
	void saveInverstorAccCapitalToDb();

	/** Saves the combined positions to the database. */
	void saveInverstorCombPositionToDb();

	/** Updates the memory margin and fee rates from the trading side's tables. */
	void UpdSyncTbCommdOfMrgnFee();
}
