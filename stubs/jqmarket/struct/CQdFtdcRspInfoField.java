// Stand-in for the JNI market feed's CQdFtdcRspInfoField (JNI market feed): a response's error info (only printed).
package jqmarket.struct;

public class CQdFtdcRspInfoField {
}
