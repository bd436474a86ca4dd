package com.obverex.orgClear.util;

/**
 * String helpers of the business module.
 */
public class PsUtil {

	/** null becomes "", any other value is returned as it is. */
	public static String formatNulltoBlank(String value) {
		return value == null ? "" : value;
	}

	/** true for null, "" or only white space. */
	public static boolean isNullOrBlank(String value) {
		return value == null || value.trim().isEmpty();
	}
}
