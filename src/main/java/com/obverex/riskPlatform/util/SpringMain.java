/*
 * Standalone entry point: reads context locations from the spring.contextConfigLocation property,
 * defaulting to root-context.xml, builds a Spring context from them and starts it.
 */
package com.obverex.riskPlatform.util;

import com.obverex.riskPlatform.configure.RiskSystemConfigProperties;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.util.StringUtils;

/**
 * 直接启动spring监听
 **/
public class SpringMain {
    private static final String CONTEXTCONFIGLOCATION = "spring.contextConfigLocation";

    public static void main(final String[] args) {

        String configLocationsPath = RiskSystemConfigProperties.getProperty(CONTEXTCONFIGLOCATION,
                "root-context.xml");
        // Splits on commas, semicolons and whitespace, dropping empty tokens, so "a.xml; b.xml"
        // gives two locations.
        String[] configLocations = StringUtils.tokenizeToStringArray(configLocationsPath, ",; \t\n");
        ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(configLocations);
        ctx.start();
    }


}
