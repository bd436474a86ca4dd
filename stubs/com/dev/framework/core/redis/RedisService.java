// Stand-in for the framework's Redis service (outside framework): the list pop the spouts use and the push of the action queues; JedisRedisService implements it.
package com.dev.framework.core.redis;

public interface RedisService {

    /**
     * Removes and returns the head of the list, or null when the list is empty or missing.
     */
    String lpop(String key);

    /**
     * Appends the values at the tail of the list, so lpop takes them in the order they came.
     */
    Long rpush(String key, String... values);
}
