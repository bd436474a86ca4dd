// Stand-in for the JNI market feed's CQdFtdcRspUserLogoutField (JNI market feed): the logout response (only printed).
package jqmarket.struct;

public class CQdFtdcRspUserLogoutField {
}
