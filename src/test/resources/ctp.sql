-- CTP gateway rows of inv003 as at the end of RiskRtnDataBaseCalcTest's returns (Balance, Available left to calculate)
MERGE INTO t_capital_account KEY (InstClientID, AccountID) VALUES ('0001', 'inv003', 'inv003', 'F001', 600000);
INSERT INTO t_ctp_investor_position VALUES ('20261218', '0001', 'inv003', 'SHFE', 'ag1612', '0', '1', 6, 360000, 3950, 35550, -4500, 3000, 42.15);
INSERT INTO t_ctp_trading_account VALUES ('20261218', '0001', 'inv003', 600000, 100000, 0, 3000, -4500, 42.15, 35550, 11970, 5.985, NULL, NULL);
INSERT INTO t_ctp_order VALUES ('20261218', '0001', 'inv003', '3', '3', 'SHFE', 'ag1612', '0', '0', '1', 3990, 2, 0, 2, 0, '3', '09:03', '');
INSERT INTO t_ctp_trade VALUES ('20261218', '0001', 'inv003', '1', '1', '1', 'SHFE', 'ag1612', '0', '0', '1', 4000, 10, '09:01');
