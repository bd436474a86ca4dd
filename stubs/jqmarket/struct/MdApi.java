// Stand-in for the JNI market feed's factory (JNI market feed): creates the CSV-replaying API.
package jqmarket.struct;

public class MdApi {

    /** The flow path and the UDP flag of the real API have no meaning here. */
    public static CQdFtdcMduserApi CreateFtdcMduserApi(String pszFlowPath, boolean bIsUsingUdp) {
        return new CQdFtdcMduserApi();
    }
}
