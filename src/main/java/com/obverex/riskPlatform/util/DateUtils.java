package com.obverex.riskPlatform.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Time stamps for logs and records.
 */
public class DateUtils {
	private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
	private static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
	private static final DateTimeFormatter SYSID = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");

	/** Current date and time, yyyy-MM-dd HH:mm:ss. */
	public static String currentDatetime() {
		return LocalDateTime.now().format(DATETIME);
	}

	/** Current time, HH:mm (same form as RiskStormTopology.SwithTime, so the two compare as strings). */
	public static String getCurrTimeHM() {
		return LocalDateTime.now().format(HM);
	}

	/** Current time, HH:mm:ss. */
	public static String getCurrTimeHMS() {
		return LocalDateTime.now().format(HMS);
	}

	/** Id from the current time to the millisecond, yyyyMMddHHmmssSSS. */
	public static String getsysid() {
		return LocalDateTime.now().format(SYSID);
	}
}
