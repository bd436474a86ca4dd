/*
 * Loads configure.properties from the classpath once, at class initialisation, into a shared
 * static Properties, and offers lookups over it. A failed load is only logged, not rethrown, so
 * later lookups return null or the given default.
 */
package com.obverex.riskPlatform.configure;

import java.io.InputStreamReader;
import java.util.Properties;

import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named
@Singleton
public class RiskConfigureProperties {
	private static final Log logger = LogFactory.getLog(RiskConfigureProperties.class);

	private static Properties properties = new Properties();
	static {
		synchronized (properties) {
			try (InputStreamReader reader = new InputStreamReader(RiskConfigureProperties.class.getClassLoader().getResourceAsStream("configure.properties"), "UTF-8")) {
				properties.load(reader);
			} catch (Exception e) {
				logger.error("读取配置文件configure.properties失败！");
			}
		}
	}

	public static String getProperty(String key) {
		return properties.getProperty(key);
	}

	/**
	 * Only a missing key yields the default. A key present with an empty value returns the empty
	 * string.
	 */
	public static String getProperty(String key, String defaultValue) {
		String value = properties.getProperty(key);
		if (value == null) {
			return defaultValue;
		} else {
			return value;
		}
	}

	public static Properties getProperties() {
		return properties;
	}

}
