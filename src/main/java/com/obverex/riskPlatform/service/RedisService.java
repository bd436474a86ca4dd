/*
 * Declares the Redis-style operations used by the service layer: plain string keys with optional
 * expiry, key lookup and deletion, list push, trim and range reads, and hash field writes and
 * reads. The methods are named after the matching Redis commands; the overloads that take a second
 * or seconds argument add a time value to the write.
 */
package com.obverex.riskPlatform.service;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each method takes the key first. The hash and list methods act on the single value stored under
 * that key.
 */
public interface RedisService {

    /**
     * 新增
     */
    void set(String key, String values);

    /**
     * 新增
     */
    void setex(String key, int seconds, String values);

    /**
     * 判断key是否存在
     */
    boolean exists(String key);

    /**
     * 查询
     */
    String get(String key);

    /**
     * 删除
     */
    void del(String key);

    /**
     * 清除所有数据
     */
    void flushDB();

    /**
     * 查看存在多少数据
     */
    Long dbSize();

    /**
     * 模糊查询key
     */
    Set<String> keys(String pattern);

    /**
     * 从左边放入-LPUSH key value
     */
    Long lpush(String key, String... strings);

    /**
     * 将一个或多个值插入到列表头部
     */
    Long lpush(String key, int second, String... strings);

    /**
     * 获取列表长度
     */
    Long llen(String key);

    /**
     * 通过索引区间返回列表指定范围内的元素LRANGE key start stop
     */
    List<String> lrange(String key, long start, long end);

    /**
     * 移除列表中与参数 VALUE 相等的元素
     */
    Long lrem(String key, long count, String value);

    /**
     * 对一个列表进行修剪(trim)，就是说，让列表只保留指定区间内的元素
     */
    String ltrim(String key, long start, long end);

    /**
     * 将惟一key中存储的散列中的field的值设置为value
     */
    long hset(String key, String field, String value);

    /**
     * 将惟一key中存储的散列中的field的值设置为value
     */
    long hset(String key, int second, String field, String value);

    /**
     * 将惟一key中存储的散列中的field的值设置为value
     */
    long hset(String key, String[] field, String[] value);

    /**
     * 将惟一key中存储的散列中的field的值设置为value
     */
    long hset(String key, int second, String[] field, String[] value);

    /**
     * 返回惟一key中存储的散列中的field的值
     */
    String hget(String key, String field);

    /**
     * 返回惟一key中存储的存储的散列中的field和values对
     */
    Map<String, String> hgetAll(String key);
}
