package com.obverex.orgClear.iceApi.icetrader;

/**
 * Holder of an icetrader::CIceUserLoginField out-parameter (Ice 3.6 Java mapping, written by hand).
 */
public final class CIceUserLoginFieldHolder extends Ice.Holder<CIceUserLoginField>
{
    public
    CIceUserLoginFieldHolder()
    {
    }
}
