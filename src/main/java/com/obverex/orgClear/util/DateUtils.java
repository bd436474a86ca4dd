package com.obverex.orgClear.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Time stamps of the business module.
 */
public class DateUtils {
	private static final DateTimeFormatter SYSID = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

	/** Id from the current time to the millisecond, yyyyMMddHHmmssSSS. */
	public static String getsysid() {
		return LocalDateTime.now().format(SYSID);
	}

	/** Current time, HH:mm:ss. */
	public static String currentTime() {
		return LocalDateTime.now().format(TIME);
	}
}
