package com.obverex.orgClear.iceApi.iceprerisk;

/**
 * Package marker that Ice 3.6 slice2java generates for a module with java:package metadata; the
 * runtime loads it to validate the property Ice.Package.iceprerisk=com.obverex.orgClear.iceApi.
 */
public interface _Marker
{
}
