// Stand-in for the JNI market feed's CQdFtdcRspInfoField (JNI market feed): a response's error info (0 = no error).
package jqmarket.struct;

public class CQdFtdcRspInfoField {
    public int ErrorID;
    public String ErrorMsg;
}
