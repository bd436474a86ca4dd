// Stand-in for the framework's cache configuration (outside framework): hands out one shared Jedis-backed Redis service.
package com.dev.framework.core.configure;

import com.dev.framework.core.redis.JedisRedisService;
import com.dev.framework.core.redis.RedisService;

/**
 * Holds the process-wide Redis service. Callers build a new instance each time, so the service
 * itself is static and created at the first call.
 */
public class CacheConfigure {

    private static JedisRedisService redisService;

    /**
     * The shared service; it also implements the project's
     * {@code com.obverex.riskPlatform.service.RedisService}.
     */
    public RedisService getRedisService() {
        synchronized (CacheConfigure.class) {
            if (redisService == null) {
                redisService = new JedisRedisService();
            }
            return redisService;
        }
    }
}
