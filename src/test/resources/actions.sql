-- a right set in DMS and a margin rate changed in the trading side's commodity table
MERGE INTO t_dms_right_detail (BrokerID, InvestorID, AccountID, FundProductID, RightType, UpdateTime, Remark) KEY (BrokerID, InvestorID)
  VALUES ('0001', 'inv002', 'inv002', 'F001', '1', '2026-12-18 10:00:00', 'set in DMS');
MERGE INTO t_tb_commd KEY (ExchID, InstrumentID) VALUES ('SHFE', 'ag1612', 0.15, 0.15, 0.00005, 0.00005, 0, 0);
