// Stand-in for the framework's cache service (outside framework): string values kept in Redis.
package com.dev.framework.service.systemService;

public interface FrameworkCacheService {

    /** The value of the key, or null when it is missing. */
    String get(String key);

    void put(String key, String value);
}
