package com.obverex.orgClear.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting of the business module.
 */
public class NumberUtils {

	/** The value as a BigDecimal of scale 4, rounded half up. */
	public static BigDecimal formatdouble4(double value) {
		return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP);
	}
}
