/*
 * Static accessors that return a Redis service from a newly built CacheConfigure, and Gson and
 * Kafka producer beans looked up by type through ApplicationUtils.
 */
package com.obverex.riskPlatform.service;

import com.dev.framework.core.configure.CacheConfigure;
import com.dev.framework.core.util.ApplicationUtils;
import com.google.gson.Gson;

import org.apache.kafka.clients.producer.Producer;

public class ServiceFactory {

	public static RedisService getRedisService() {
		return (RedisService) new CacheConfigure().getRedisService();
	}

	public static Gson getGson() {
		return (Gson) ApplicationUtils.getService(Gson.class);
	}

	/**
	 * The raw Producer bean is cast to String keys and values without a check.
	 */
	@SuppressWarnings("unchecked")
	public static Producer<String, String> getKafkaProducer() {
		return (Producer<String, String>) ApplicationUtils.getService(Producer.class);
	}
}
