-- index rows 2 (margin ratio of ag only), 8, 9, 12 and 11 (a family no bolt takes), a portfolio start value
MERGE INTO t_risk_fund_product_idx (IdxID, BrokerID, FundProductID, IdxType, IdxName, ProductScope, ExchangeID, InstrumentID, WarnValue, LimitValue, ActionType, UpdateTime) KEY (BrokerID, FundProductID, IdxID) VALUES
  ('2', '0001', 'F001', '2', 'ag margin ratio', 'ag', '', '', 0.1, 0.2, '1', '2026-12-18 09:00:00'),
  ('8', '0001', 'F001', '8', 'share of open interest', '', '', '', 0.1, 0.2, '1', '2026-12-18 09:00:00'),
  ('9', '0001', 'F001', '9', 'market value ratio', '', '', '', 0.5, 1.0, '1', '2026-12-18 09:00:00'),
  ('11', '0001', 'F001', '11', 'not calculated', '', '', '', 0, 0, '1', '2026-12-18 09:00:00'),
  ('12', '0001', 'F001', '12', 'portfolio fall', '', '', '', 0.03, 0.05, '1', '2026-12-18 09:00:00');
MERGE INTO t_risk_portfolio_start KEY (TradingDay, BrokerID, FundProductID) VALUES ('20261218', '0001', 'F001', 1000000);
