-- Schema of the risk platform (H2 in MySQL mode), applied at every start. Column names are the entity property
-- names, so rows map to entities with BeanPropertyRowMapper.

-- reference data, filled by the user
CREATE TABLE IF NOT EXISTS t_trading_day (TradingDay VARCHAR(8) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS t_inst_client (InstClientID VARCHAR(20) PRIMARY KEY, InstClientName VARCHAR(100));
CREATE TABLE IF NOT EXISTS t_fund_product (InstClientID VARCHAR(20), FundProductID VARCHAR(30), FundProductName VARCHAR(100),
  ShareCount DECIMAL(20,4), PreNetValue DECIMAL(20,4), PRIMARY KEY (InstClientID, FundProductID));
CREATE TABLE IF NOT EXISTS t_capital_account (InstClientID VARCHAR(20), AccountID VARCHAR(30), InnerAccountID VARCHAR(30),
  FundProductID VARCHAR(30), PreBalance DECIMAL(20,4), PRIMARY KEY (InstClientID, AccountID));
CREATE TABLE IF NOT EXISTS t_investor (BrokerageFirmID VARCHAR(20), TraderID VARCHAR(30), InvestorName VARCHAR(100),
  PRIMARY KEY (BrokerageFirmID, TraderID));
CREATE TABLE IF NOT EXISTS t_instrument (ExchID VARCHAR(10), InstrumentID VARCHAR(30), ProductID VARCHAR(20), ProductClass VARCHAR(1),
  InstrumentName VARCHAR(60), VolumeMultiple INT, LongMarginRatio DECIMAL(12,6), ShortMarginRatio DECIMAL(12,6),
  OpenFeeRate DECIMAL(12,8), CloseFeeRate DECIMAL(12,8), OpenFeeAmt DECIMAL(12,4), CloseFeeAmt DECIMAL(12,4),
  UnderlyingInstrID VARCHAR(30), StrikePrice DECIMAL(20,4), OptionsType VARCHAR(1), PRIMARY KEY (ExchID, InstrumentID));
CREATE TABLE IF NOT EXISTS t_risk_fund_product_idx (IdxID VARCHAR(20) PRIMARY KEY, BrokerID VARCHAR(20), FundProductID VARCHAR(30),
  IdxType VARCHAR(4), IdxName VARCHAR(100), ProductScope VARCHAR(200), ExchangeID VARCHAR(10), InstrumentID VARCHAR(30),
  WarnValue DECIMAL(20,6), LimitValue DECIMAL(20,6), ActionType VARCHAR(4), UpdateTime VARCHAR(19));

-- run status
CREATE TABLE IF NOT EXISTS t_risk_storm_status (id BIGINT AUTO_INCREMENT PRIMARY KEY, status VARCHAR(4), StatusType VARCHAR(20),
  info VARCHAR(200), UpdateTime VARCHAR(19), remark VARCHAR(200));
CREATE TABLE IF NOT EXISTS t_ice_connect_info (id BIGINT AUTO_INCREMENT PRIMARY KEY, ReceiveTime VARCHAR(19), WarnInfo VARCHAR(200),
  BrokerID VARCHAR(20), status VARCHAR(4), ConnectType VARCHAR(20), OperType VARCHAR(20));
