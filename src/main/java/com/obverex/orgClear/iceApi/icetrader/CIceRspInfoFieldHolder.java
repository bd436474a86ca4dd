package com.obverex.orgClear.iceApi.icetrader;

/**
 * Holder of an icetrader::CIceRspInfoField out-parameter (Ice 3.6 Java mapping, written by hand).
 */
public final class CIceRspInfoFieldHolder extends Ice.Holder<CIceRspInfoField>
{
    public
    CIceRspInfoFieldHolder()
    {
    }
}
