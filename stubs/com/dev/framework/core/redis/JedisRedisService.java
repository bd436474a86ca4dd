// Stand-in for the framework's Redis service implementation (outside framework): runs every command on Redis through a JedisPool.
package com.dev.framework.core.redis;

import com.obverex.riskPlatform.configure.RiskSystemConfigProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * Serves both the framework interface and the project's own RedisService. Connection settings
 * come from {@code redisManager.host/port/password/database} when the instance is built; a blank
 * password means no AUTH.
 */
public class JedisRedisService implements RedisService, com.obverex.riskPlatform.service.RedisService {

    private final JedisPool pool;

    public JedisRedisService() {
        String password = RiskSystemConfigProperties.getProperty("redisManager.password", null);
        pool = new JedisPool(new JedisPoolConfig(),
                RiskSystemConfigProperties.getProperty("redisManager.host", "127.0.0.1"),
                Integer.parseInt(RiskSystemConfigProperties.getProperty("redisManager.port", "6379")),
                Protocol.DEFAULT_TIMEOUT, password == null || password.trim().isEmpty() ? null : password,
                Integer.parseInt(RiskSystemConfigProperties.getProperty("redisManager.database", "0")));
    }

    /** Runs one call on a pooled connection and returns it to the pool. */
    private <R> R call(Function<Jedis, R> command) {
        try (Jedis jedis = pool.getResource()) {
            return command.apply(jedis);
        }
    }

    public String lpop(String key) {
        return call(j -> j.lpop(key));
    }

    public Long rpush(String key, String... values) {
        return call(j -> j.rpush(key, values));
    }

    public void set(String key, String values) {
        call(j -> j.set(key, values));
    }

    public void setex(String key, int seconds, String values) {
        call(j -> j.setex(key, seconds, values));
    }

    public boolean exists(String key) {
        return call(j -> j.exists(key));
    }

    public String get(String key) {
        return call(j -> j.get(key));
    }

    public void del(String key) {
        call(j -> j.del(key));
    }

    public void flushDB() {
        call(Jedis::flushDB);
    }

    public Long dbSize() {
        return call(Jedis::dbSize);
    }

    public Set<String> keys(String pattern) {
        return call(j -> j.keys(pattern));
    }

    public Long lpush(String key, String... strings) {
        return call(j -> j.lpush(key, strings));
    }

    /** LPUSH, then the key expires after {@code second} seconds. */
    public Long lpush(String key, int second, String... strings) {
        return call(j -> {
            long n = j.lpush(key, strings);
            j.expire(key, second);
            return n;
        });
    }

    public Long llen(String key) {
        return call(j -> j.llen(key));
    }

    public List<String> lrange(String key, long start, long end) {
        return call(j -> j.lrange(key, start, end));
    }

    public Long lrem(String key, long count, String value) {
        return call(j -> j.lrem(key, count, value));
    }

    public String ltrim(String key, long start, long end) {
        return call(j -> j.ltrim(key, start, end));
    }

    public long hset(String key, String field, String value) {
        return call(j -> j.hset(key, field, value));
    }

    /** HSET, then the key expires after {@code second} seconds. */
    public long hset(String key, int second, String field, String value) {
        return call(j -> {
            long n = j.hset(key, field, value);
            j.expire(key, second);
            return n;
        });
    }

    /** Sets field[i] to value[i] for every i. */
    public long hset(String key, String[] field, String[] value) {
        return call(j -> j.hset(key, toMap(field, value)));
    }

    /** Sets field[i] to value[i] for every i, then the key expires after {@code second} seconds. */
    public long hset(String key, int second, String[] field, String[] value) {
        return call(j -> {
            long n = j.hset(key, toMap(field, value));
            j.expire(key, second);
            return n;
        });
    }

    private static Map<String, String> toMap(String[] field, String[] value) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < field.length; i++) {
            map.put(field[i], value[i]);
        }
        return map;
    }

    public String hget(String key, String field) {
        return call(j -> j.hget(key, field));
    }

    public Map<String, String> hgetAll(String key) {
        return call(j -> j.hgetAll(key));
    }
}
