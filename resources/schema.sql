-- Schema of the risk platform (H2 in MySQL mode), applied at every start.

-- reference data, filled by the user
CREATE TABLE IF NOT EXISTS t_trading_day (trading_day VARCHAR(8) PRIMARY KEY);
CREATE TABLE IF NOT EXISTS t_inst_client (inst_client_id VARCHAR(20) PRIMARY KEY, inst_client_name VARCHAR(100));
CREATE TABLE IF NOT EXISTS t_fund_product (inst_client_id VARCHAR(20), fund_product_id VARCHAR(30), fund_product_name VARCHAR(100),
  share_count DECIMAL(20,4), pre_net_value DECIMAL(20,4), PRIMARY KEY (inst_client_id, fund_product_id));
CREATE TABLE IF NOT EXISTS t_capital_account (inst_client_id VARCHAR(20), account_id VARCHAR(30), inner_account_id VARCHAR(30),
  fund_product_id VARCHAR(30), pre_balance DECIMAL(20,4), PRIMARY KEY (inst_client_id, account_id));
CREATE TABLE IF NOT EXISTS t_investor (brokerage_firm_id VARCHAR(20), trader_id VARCHAR(30), investor_name VARCHAR(100),
  PRIMARY KEY (brokerage_firm_id, trader_id));
CREATE TABLE IF NOT EXISTS t_instrument (exch_id VARCHAR(10), instrument_id VARCHAR(30), product_id VARCHAR(20), product_class VARCHAR(1),
  instrument_name VARCHAR(60), volume_multiple INT, long_margin_ratio DECIMAL(12,6), short_margin_ratio DECIMAL(12,6),
  open_fee_rate DECIMAL(12,8), close_fee_rate DECIMAL(12,8), open_fee_amt DECIMAL(12,4), close_fee_amt DECIMAL(12,4),
  underlying_instr_id VARCHAR(30), strike_price DECIMAL(20,4), options_type VARCHAR(1), PRIMARY KEY (exch_id, instrument_id));
CREATE TABLE IF NOT EXISTS t_risk_fund_product_idx (idx_id VARCHAR(20) PRIMARY KEY, broker_id VARCHAR(20), fund_product_id VARCHAR(30),
  idx_type VARCHAR(4), idx_name VARCHAR(100), product_scope VARCHAR(200), exchange_id VARCHAR(10), instrument_id VARCHAR(30),
  warn_value DECIMAL(20,6), limit_value DECIMAL(20,6), action_type VARCHAR(4), update_time VARCHAR(19));

-- run status
CREATE TABLE IF NOT EXISTS t_risk_storm_status (id BIGINT AUTO_INCREMENT PRIMARY KEY, status VARCHAR(4), status_type VARCHAR(20),
  info VARCHAR(200), update_time VARCHAR(19), remark VARCHAR(200));
CREATE TABLE IF NOT EXISTS t_ice_connect_info (id BIGINT AUTO_INCREMENT PRIMARY KEY, receive_time VARCHAR(19), warn_info VARCHAR(200),
  broker_id VARCHAR(20), status VARCHAR(4), connect_type VARCHAR(20), remark VARCHAR(20));
