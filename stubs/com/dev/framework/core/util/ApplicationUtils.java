// Stand-in for the framework's Spring context holder (outside framework): keeps the context Spring hands it and looks beans up by type.
package com.dev.framework.core.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Declared as a bean so that Spring passes it the context; the statics serve everyone else.
 */
public class ApplicationUtils implements ApplicationContextAware {

    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    /** The context, or null while none has been set. */
    public static ApplicationContext getContext() {
        return context;
    }

    /** The single bean of the given type. */
    public static <T> T getService(Class<T> type) {
        return context.getBean(type);
    }
}
