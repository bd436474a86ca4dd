/*
 * Marks fields with an annotation that has no attributes and is kept at runtime, so reflective
 * code can check for it.
 */
package com.obverex.riskPlatform.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Not2Front {
	
}
