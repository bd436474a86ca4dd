package com.obverex.orgClear.iceApi.icetrader;

/**
 * Package marker that Ice 3.6 slice2java generates for a module with java:package metadata; the
 * runtime loads it to validate the property Ice.Package.icetrader=com.obverex.orgClear.iceApi.
 */
public interface _Marker
{
}
