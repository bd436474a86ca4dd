// Stand-in for the framework's cache service implementation (outside framework): GET/SET on the shared Jedis-backed Redis service.
package com.dev.framework.service.systemService;

import com.dev.framework.core.configure.CacheConfigure;
import com.obverex.riskPlatform.service.RedisService;

public class FrameworkCacheServiceImpl implements FrameworkCacheService {

    /** Fetched at each call, so the Redis settings are read at first use, not at bean creation. */
    private RedisService redis() {
        return (RedisService) new CacheConfigure().getRedisService();
    }

    public String get(String key) {
        return redis().get(key);
    }

    public void put(String key, String value) {
        redis().set(key, value);
    }
}
