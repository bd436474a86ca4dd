-- one institution, a fund product with two accounts, two instruments, index parameters
DELETE FROM t_trading_day; INSERT INTO t_trading_day VALUES ('20261218');
MERGE INTO t_inst_client KEY (InstClientID) VALUES ('0001', 'Broker one');
MERGE INTO t_fund_product KEY (InstClientID, FundProductID) VALUES ('0001', 'F001', 'Fund one', 1000000, 1.0000);
MERGE INTO t_capital_account KEY (InstClientID, AccountID) VALUES ('0001', 'inv001', 'inv001', 'F001', 600000);
MERGE INTO t_capital_account KEY (InstClientID, AccountID) VALUES ('0001', 'inv002', 'inv002', 'F001', 400000);
MERGE INTO t_investor KEY (BrokerageFirmID, TraderID) VALUES ('0001', 'inv001', 'Investor one');
MERGE INTO t_investor KEY (BrokerageFirmID, TraderID) VALUES ('0001', 'inv002', 'Investor two');
MERGE INTO t_instrument KEY (ExchID, InstrumentID) VALUES ('SHFE', 'ag1612', 'ag', '1', 'silver 1612', 15, 0.1, 0.1, 0.00005, 0.00005, 0, 0, NULL, NULL, NULL);
MERGE INTO t_instrument KEY (ExchID, InstrumentID) VALUES ('CFFEX', 'IF1612', 'IF', '1', 'CSI300 1612', 300, 0.2, 0.2, 0, 0, 2.3, 2.3, NULL, NULL, NULL);
MERGE INTO t_risk_fund_product_idx KEY (BrokerID, FundProductID, IdxID) VALUES ('1', '0001', 'F001', '1', 'margin ratio', '', '', '', 0.5, 0.8, '1', '2026-12-18 09:00:00');
MERGE INTO t_risk_fund_product_idx KEY (BrokerID, FundProductID, IdxID) VALUES ('10', '0001', 'F001', '10', 'day drawdown', '', '', '', 0.05, 0.1, '1', '2026-12-18 09:00:00');
