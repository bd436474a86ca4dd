// Stand-in for the JNI market feed's CQdFtdcRspUserLoginField (JNI market feed): the login response (only printed).
package jqmarket.struct;

public class CQdFtdcRspUserLoginField {
}
