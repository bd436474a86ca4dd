// Stand-in for the framework's Redis service (outside framework): the list pop the spouts use; JedisRedisService implements it.
package com.dev.framework.core.redis;

public interface RedisService {

    /**
     * Removes and returns the head of the list, or null when the list is empty or missing.
     */
    String lpop(String key);
}
