/*
 * Holds framework settings loaded once from frameworkConfig.properties at class initialisation
 * into a shared static Properties, with lookups and runtime overrides. A failed load throws,
 * unlike RiskConfigureProperties, so the first use of this class fails instead of running with no
 * settings.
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
public class RiskSystemConfigProperties {
    private static final Log logger = LogFactory.getLog(RiskSystemConfigProperties.class);

    private static final Properties properties = new Properties();
    static {
        synchronized (properties) {
            try (InputStreamReader reader = new InputStreamReader(RiskConfigureProperties.class.getClassLoader().getResourceAsStream("frameworkConfig.properties"), "UTF-8")) {
                properties.load(reader);

            } catch (Exception e) {
                logger.fatal("读取配置文件frameworkConfig.properties失败！");
                throw new RuntimeException("读取配置文件frameworkConfig.properties失败！");
            }
        }
    }

    public static String getProperty(final String key) {
        return properties.getProperty(key);
    }

    /**
     * An empty value is treated like a missing key, so a line "kafka.acks=" yields the default.
     */
    public static String getProperty(final String key, final String defaultValue) {
        String value = properties.getProperty(key);
        if ((value == null) || "".equals(value)) {
            return defaultValue;
        }
        return value;
    }

    /**
     * The change is visible to every later getProperty call. Properties rejects a null key or
     * value with NullPointerException.
     */
    public static void setProperty(String key, String value) {
        properties.setProperty(key, value);
    }

}
