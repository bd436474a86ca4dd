package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * Out-parameter holder for CIceRspInfoField.
 */
public final class CIceRspInfoFieldHolder extends Ice.Holder<CIceRspInfoField> {
}
