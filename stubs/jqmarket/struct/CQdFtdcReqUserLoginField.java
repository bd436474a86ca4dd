// Stand-in for the JNI market feed's CQdFtdcReqUserLoginField (JNI market feed): the login request (no fields are used).
package jqmarket.struct;

public class CQdFtdcReqUserLoginField {
}
