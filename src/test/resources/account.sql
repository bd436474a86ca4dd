-- a call and a put on ag1612, account-rule parameters for fund F001, Greeks inputs
MERGE INTO t_instrument KEY (ExchID, InstrumentID) VALUES ('SHFE', 'ag1612C4000', 'ag_o', '2', 'ag call 4000', 15, 0.1, 0.1, 0, 0, 1, 1, 'ag1612', 4000, '1');
MERGE INTO t_instrument KEY (ExchID, InstrumentID) VALUES ('SHFE', 'ag1612P4000', 'ag_o', '2', 'ag put 4000', 15, 0.1, 0.1, 0, 0, 1, 1, 'ag1612', 4000, '2');
INSERT INTO t_risk_account_param VALUES ('A1', '0001', 'F001', 'A1', 'risk degree', 0.4, 0.6, '1', '2026-12-18 09:00:00');
INSERT INTO t_risk_self_trade_param VALUES ('S1', '0001', '', 'A2', 'self-trade', 1, 2, '1', '2026-12-18 09:00:00');
INSERT INTO t_risk_large_frequent_param VALUES ('L1', '0001', 'F001', 'A3', 'large orders', 50, 1, 2, '1', '2026-12-18 09:00:00');
INSERT INTO t_risk_large_frequent_param VALUES ('L2', '0001', 'F001', 'A4', 'cancels', 0, 2, 3, '1', '2026-12-18 09:00:00');
INSERT INTO t_risk_greeks_param VALUES ('SHFE', 'ag1612C4000', 0.2, 0.03, 73, '2026-12-18 09:00:00');
INSERT INTO t_risk_greeks_param VALUES ('SHFE', 'ag1612P4000', 0.2, 0.03, 73, '2026-12-18 09:00:00');
