// Stand-in for the JNI market feed's CQdFtdcSpecificInstrumentField (JNI market feed): a subscribed instrument (only a parameter type).
package jqmarket.struct;

public class CQdFtdcSpecificInstrumentField {
}
