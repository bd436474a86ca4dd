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
CREATE TABLE IF NOT EXISTS t_risk_fund_product_idx (IdxID VARCHAR(20), BrokerID VARCHAR(20), FundProductID VARCHAR(30),
  IdxType VARCHAR(4), IdxName VARCHAR(100), ProductScope VARCHAR(200), ExchangeID VARCHAR(10), InstrumentID VARCHAR(30),
  WarnValue DECIMAL(20,6), LimitValue DECIMAL(20,6), ActionType VARCHAR(4), UpdateTime VARCHAR(19),
  PRIMARY KEY (BrokerID, FundProductID, IdxID));

-- run status
CREATE TABLE IF NOT EXISTS t_risk_storm_status (id BIGINT AUTO_INCREMENT PRIMARY KEY, status VARCHAR(4), StatusType VARCHAR(20),
  info VARCHAR(200), UpdateTime VARCHAR(19), remark VARCHAR(200));
CREATE TABLE IF NOT EXISTS t_ice_connect_info (id BIGINT AUTO_INCREMENT PRIMARY KEY, ReceiveTime VARCHAR(19), WarnInfo VARCHAR(200),
  BrokerID VARCHAR(20), status VARCHAR(4), ConnectType VARCHAR(20), OperType VARCHAR(20));

-- actions: details and messages of the index results reaching a warning or limit line
CREATE TABLE IF NOT EXISTS t_risk_action_detail (BrokerID VARCHAR(20), InvestorID VARCHAR(30), IdxID VARCHAR(20), TradingDay VARCHAR(8),
  IdxType VARCHAR(4), IdxName VARCHAR(100), CurrValue DECIMAL(20,6), WarnValue DECIMAL(20,6), LimitValue DECIMAL(20,6), RiskLevel INT,
  ActionType VARCHAR(4), UpdateTime VARCHAR(19), PRIMARY KEY (BrokerID, InvestorID, IdxID, TradingDay));
CREATE TABLE IF NOT EXISTS t_risk_action_msg (BrokerID VARCHAR(20), InvestorID VARCHAR(30), IdxID VARCHAR(20), TradingDay VARCHAR(8),
  RiskLevel INT, CurrValue DECIMAL(20,6), Message VARCHAR(300), UpdateTime VARCHAR(19),
  PRIMARY KEY (BrokerID, InvestorID, IdxID, TradingDay, RiskLevel));
-- hosts' boundary: the trading side reads its right and message tables and fills its commodity table; DMS fills its right table
CREATE TABLE IF NOT EXISTS t_tb_right (BrokerID VARCHAR(20), InvestorID VARCHAR(30), AccountID VARCHAR(30), FundProductID VARCHAR(30),
  ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), RightType VARCHAR(4), IdxID VARCHAR(20), TradingDay VARCHAR(8), UpdateTime VARCHAR(19),
  Remark VARCHAR(300), PRIMARY KEY (BrokerID, InvestorID));
CREATE TABLE IF NOT EXISTS t_tb_message (id BIGINT AUTO_INCREMENT PRIMARY KEY, BrokerID VARCHAR(20), InvestorID VARCHAR(30),
  IdxID VARCHAR(20), Message VARCHAR(300), TradingDay VARCHAR(8), UpdateTime VARCHAR(19));
CREATE TABLE IF NOT EXISTS t_dms_right_detail (BrokerID VARCHAR(20), InvestorID VARCHAR(30), AccountID VARCHAR(30), FundProductID VARCHAR(30),
  ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), RightType VARCHAR(4), IdxID VARCHAR(20), TradingDay VARCHAR(8), UpdateTime VARCHAR(19),
  Remark VARCHAR(300), PRIMARY KEY (BrokerID, InvestorID));
CREATE TABLE IF NOT EXISTS t_tb_commd (ExchID VARCHAR(10), InstrumentID VARCHAR(30), LongMarginRatio DECIMAL(12,6), ShortMarginRatio DECIMAL(12,6),
  OpenFeeRate DECIMAL(12,8), CloseFeeRate DECIMAL(12,8), OpenFeeAmt DECIMAL(12,4), CloseFeeAmt DECIMAL(12,4), PRIMARY KEY (ExchID, InstrumentID));

-- fund-product indices. Filled by the user: portfolio start values and other income, per trading day.
CREATE TABLE IF NOT EXISTS t_risk_portfolio_start (TradingDay VARCHAR(8), BrokerID VARCHAR(20), FundProductID VARCHAR(30),
  StartValue DECIMAL(20,4), PRIMARY KEY (TradingDay, BrokerID, FundProductID));
CREATE TABLE IF NOT EXISTS t_fund_others_income (TradingDay VARCHAR(8), BrokerID VARCHAR(20), FundProductID VARCHAR(30),
  OthersIncome DECIMAL(20,4), PRIMARY KEY (TradingDay, BrokerID, FundProductID));
-- results: net values (post-trade cache; pre-trade memory) and index values
CREATE TABLE IF NOT EXISTS t_fund_net_value (TradingDay VARCHAR(8), BrokerID VARCHAR(20), FundProductID VARCHAR(30),
  TotalBalance DECIMAL(20,4), OthersIncome DECIMAL(20,4), ShareCount DECIMAL(20,4), FundNetValue DECIMAL(20,4),
  MaxfundNetValue DECIMAL(20,4), PreFundNetValue DECIMAL(20,4), UpdateTime VARCHAR(19), PRIMARY KEY (TradingDay, BrokerID, FundProductID));
CREATE TABLE IF NOT EXISTS t_real_fund_net_value (TradingDay VARCHAR(8), BrokerID VARCHAR(20), FundProductID VARCHAR(30),
  TotalBalance DECIMAL(20,4), OthersIncome DECIMAL(20,4), ShareCount DECIMAL(20,4), FundNetValue DECIMAL(20,4),
  MaxfundNetValue DECIMAL(20,4), PreFundNetValue DECIMAL(20,4), UpdateTime VARCHAR(19), PRIMARY KEY (TradingDay, BrokerID, FundProductID));
CREATE TABLE IF NOT EXISTS t_fund_idx_value (TradingDay VARCHAR(8), BrokerID VARCHAR(20), FundProductID VARCHAR(30), IdxID VARCHAR(20),
  IdxType VARCHAR(4), ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), WarnValue DECIMAL(20,6), LimitValue DECIMAL(20,6),
  CurrValue DECIMAL(20,6), RiskLevel INT, PRIMARY KEY (TradingDay, BrokerID, FundProductID, IdxID, InstrumentID));

-- pre-trade risk: the memory side's saves, replaced per trading day by the save spouts
CREATE TABLE IF NOT EXISTS t_pre_input_order (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), UserOrderLocalID VARCHAR(30),
  UserID VARCHAR(30), ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), Direction VARCHAR(1), OffsetFlag VARCHAR(1), HedgeFlag VARCHAR(1),
  LimitPrice DECIMAL(20,4), Volume INT, FrontID INT, SessionID INT, RequestID INT, InsertTime VARCHAR(19), preSequenceNo INT);
CREATE TABLE IF NOT EXISTS t_pre_order (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), UserOrderLocalID VARCHAR(30),
  OrderSysID VARCHAR(30), ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), Direction VARCHAR(1), OffsetFlag VARCHAR(1),
  LimitPrice DECIMAL(20,4), Volume INT, OrderStatus VARCHAR(1), VolumeTraded INT, VolumeCancled INT, InsertTime VARCHAR(19));
CREATE TABLE IF NOT EXISTS t_pre_trade (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), TradeID VARCHAR(30),
  OrderSysID VARCHAR(30), UserOrderLocalID VARCHAR(30), ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), Direction VARCHAR(1),
  OffsetFlag VARCHAR(1), TradePrice DECIMAL(20,4), TradeVolume INT, TradeTime VARCHAR(19));
CREATE TABLE IF NOT EXISTS t_pre_position (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), AccountID VARCHAR(30),
  FundProductID VARCHAR(30), ExchangeID VARCHAR(10), ProductID VARCHAR(20), InstrumentID VARCHAR(30), Direction VARCHAR(1), HedgeFlag VARCHAR(1),
  Position INT, OpenCost DECIMAL(24,4), LastPrice DECIMAL(20,4), VolumeMultiple INT, UseMargin DECIMAL(24,4), PositionProfit DECIMAL(24,4),
  CloseProfit DECIMAL(24,4), Commission DECIMAL(24,4));
CREATE TABLE IF NOT EXISTS t_pre_capital (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), AccountID VARCHAR(30),
  FundProductID VARCHAR(30), PreBalance DECIMAL(24,4), Deposit DECIMAL(24,4), Withdraw DECIMAL(24,4), CloseProfit DECIMAL(24,4),
  PositionProfit DECIMAL(24,4), Commission DECIMAL(24,4), CurrMargin DECIMAL(24,4), FrozenMargin DECIMAL(24,4), FrozenCommission DECIMAL(24,4),
  Balance DECIMAL(24,4), Available DECIMAL(24,4), RiskDegree DECIMAL(12,6));
CREATE TABLE IF NOT EXISTS t_pre_comb_position (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), AccountID VARCHAR(30),
  ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), LongPosition INT, ShortPosition INT, CombPosition INT);

-- account rules. Parameter rows, filled by the user; they map to TmpRiskFundProductIdx. FundProductID: the fund
-- whose accounts the row covers (blank = every fund of the broker). IdxType: A1 risk degree, A2 self-trade count,
-- A3 large-order count (LargeVolume: the order volume from which an order is large), A4 cancel count.
CREATE TABLE IF NOT EXISTS t_risk_account_param (IdxID VARCHAR(20) PRIMARY KEY, BrokerID VARCHAR(20), FundProductID VARCHAR(30),
  IdxType VARCHAR(4), IdxName VARCHAR(100), WarnValue DECIMAL(20,6), LimitValue DECIMAL(20,6), ActionType VARCHAR(4), UpdateTime VARCHAR(19));
CREATE TABLE IF NOT EXISTS t_risk_self_trade_param (IdxID VARCHAR(20) PRIMARY KEY, BrokerID VARCHAR(20), FundProductID VARCHAR(30),
  IdxType VARCHAR(4), IdxName VARCHAR(100), WarnValue DECIMAL(20,6), LimitValue DECIMAL(20,6), ActionType VARCHAR(4), UpdateTime VARCHAR(19));
CREATE TABLE IF NOT EXISTS t_risk_large_frequent_param (IdxID VARCHAR(20) PRIMARY KEY, BrokerID VARCHAR(20), FundProductID VARCHAR(30),
  IdxType VARCHAR(4), IdxName VARCHAR(100), LargeVolume INT, WarnValue DECIMAL(20,6), LimitValue DECIMAL(20,6), ActionType VARCHAR(4),
  UpdateTime VARCHAR(19));
-- option-model inputs per option instrument: yearly volatility, risk-free rate, days to expiry
CREATE TABLE IF NOT EXISTS t_risk_greeks_param (ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), Volatility DECIMAL(12,6),
  RiskFreeRate DECIMAL(12,6), ExpireDays INT, UpdateTime VARCHAR(19), PRIMARY KEY (ExchangeID, InstrumentID));
-- result: PL (position + close profit) and delta per account, and per fund product with a blank InvestorID
CREATE TABLE IF NOT EXISTS t_risk_pl_greeks (TradingDay VARCHAR(8), BrokerID VARCHAR(20), FundProductID VARCHAR(30), InvestorID VARCHAR(30),
  PL DECIMAL(20,4), Delta DECIMAL(20,4), PRIMARY KEY (TradingDay, BrokerID, FundProductID, InvestorID));

-- base calculation: the periodic saves, the day's rows of each table replaced at every save
CREATE TABLE IF NOT EXISTS t_order_dtl (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), UserOrderLocalID VARCHAR(30),
  OrderSysID VARCHAR(30), ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), Direction VARCHAR(1), OffsetFlag VARCHAR(1), HedgeFlag VARCHAR(1),
  LimitPrice DECIMAL(20,4), Volume INT, VolumeTraded INT, VolumeRemain INT, VolumeCancled INT, OrderStatus VARCHAR(1), InsertTime VARCHAR(12),
  CancelTime VARCHAR(12));
CREATE TABLE IF NOT EXISTS t_trade_dtl (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), TradeID VARCHAR(30),
  OrderSysID VARCHAR(30), UserOrderLocalID VARCHAR(30), ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), Direction VARCHAR(1),
  OffsetFlag VARCHAR(1), HedgeFlag VARCHAR(1), TradePrice DECIMAL(20,4), TradeVolume INT, TradeTime VARCHAR(12));
CREATE TABLE IF NOT EXISTS t_investor_position (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), AccountID VARCHAR(30),
  FundProductID VARCHAR(30), ExchangeID VARCHAR(10), ProductID VARCHAR(20), InstrumentID VARCHAR(30), Direction VARCHAR(1), HedgeFlag VARCHAR(1),
  Position INT, OpenCost DECIMAL(24,4), LastPrice DECIMAL(20,4), VolumeMultiple INT, UseMargin DECIMAL(24,4), PositionProfit DECIMAL(24,4),
  CloseProfit DECIMAL(24,4), Commission DECIMAL(24,4));
CREATE TABLE IF NOT EXISTS t_account_capital (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), AccountID VARCHAR(30),
  FundProductID VARCHAR(30), PreBalance DECIMAL(24,4), Deposit DECIMAL(24,4), Withdraw DECIMAL(24,4), CloseProfit DECIMAL(24,4),
  PositionProfit DECIMAL(24,4), Commission DECIMAL(24,4), CurrMargin DECIMAL(24,4), FrozenMargin DECIMAL(24,4), FrozenCommission DECIMAL(24,4),
  Balance DECIMAL(24,4), Available DECIMAL(24,4), RiskDegree DECIMAL(12,4));
CREATE TABLE IF NOT EXISTS t_comb_position (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), AccountID VARCHAR(30),
  ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), LongPosition INT, ShortPosition INT, CombPosition INT);
CREATE TABLE IF NOT EXISTS t_position_dtl_profit (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), ExchangeID VARCHAR(10),
  InstrumentID VARCHAR(30), Direction VARCHAR(1), TradeID VARCHAR(30), OpenPrice DECIMAL(20,4), Volume INT, LastPrice DECIMAL(20,4),
  PositionProfit DECIMAL(24,4));
CREATE TABLE IF NOT EXISTS t_market_data (TradingDay VARCHAR(8), ExchID VARCHAR(10), InstrumentID VARCHAR(30), ProductID VARCHAR(20),
  PreSettlementPrice DECIMAL(20,4), PreClosePrice DECIMAL(20,4), OpenPrice DECIMAL(20,4), HighestPrice DECIMAL(20,4), LowestPrice DECIMAL(20,4),
  ClosePrice DECIMAL(20,4), LastPrice DECIMAL(20,4), Volume INT, Turnover DECIMAL(24,4), OpenInterest DECIMAL(20,4), BidPrice1 DECIMAL(20,4),
  BidVolume1 INT, AskPrice1 DECIMAL(20,4), AskVolume1 INT, UpdateTime VARCHAR(12));
-- CTP gateway host's boundary (CTP mode): the gateway writes the day's positions, capital, orders and trades
CREATE TABLE IF NOT EXISTS t_ctp_investor_position (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), ExchangeID VARCHAR(10),
  InstrumentID VARCHAR(30), Direction VARCHAR(1), HedgeFlag VARCHAR(1), Position INT, OpenCost DECIMAL(24,4), LastPrice DECIMAL(20,4),
  UseMargin DECIMAL(24,4), PositionProfit DECIMAL(24,4), CloseProfit DECIMAL(24,4), Commission DECIMAL(24,4),
  PRIMARY KEY (TradingDay, BrokerID, InvestorID, ExchangeID, InstrumentID, Direction));
CREATE TABLE IF NOT EXISTS t_ctp_trading_account (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), PreBalance DECIMAL(24,4),
  Deposit DECIMAL(24,4), Withdraw DECIMAL(24,4), CloseProfit DECIMAL(24,4), PositionProfit DECIMAL(24,4), Commission DECIMAL(24,4),
  CurrMargin DECIMAL(24,4), FrozenMargin DECIMAL(24,4), FrozenCommission DECIMAL(24,4), Balance DECIMAL(24,4), Available DECIMAL(24,4),
  PRIMARY KEY (TradingDay, BrokerID, InvestorID));
CREATE TABLE IF NOT EXISTS t_ctp_order (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), UserOrderLocalID VARCHAR(30),
  OrderSysID VARCHAR(30), ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), Direction VARCHAR(1), OffsetFlag VARCHAR(1), HedgeFlag VARCHAR(1),
  LimitPrice DECIMAL(20,4), Volume INT, VolumeTraded INT, VolumeRemain INT, VolumeCancled INT, OrderStatus VARCHAR(1), InsertTime VARCHAR(12),
  CancelTime VARCHAR(12), PRIMARY KEY (TradingDay, BrokerID, InvestorID, UserOrderLocalID));
CREATE TABLE IF NOT EXISTS t_ctp_trade (TradingDay VARCHAR(8), BrokerID VARCHAR(20), InvestorID VARCHAR(30), TradeID VARCHAR(30),
  OrderSysID VARCHAR(30), UserOrderLocalID VARCHAR(30), ExchangeID VARCHAR(10), InstrumentID VARCHAR(30), Direction VARCHAR(1),
  OffsetFlag VARCHAR(1), HedgeFlag VARCHAR(1), TradePrice DECIMAL(20,4), TradeVolume INT, TradeTime VARCHAR(12),
  PRIMARY KEY (TradingDay, BrokerID, InvestorID, TradeID));
