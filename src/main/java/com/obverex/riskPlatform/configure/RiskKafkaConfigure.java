/*
 * Builds a Kafka producer with String keys and values from settings read through
 * RiskSystemConfigProperties. The bean is prototype-scoped, so each lookup of kafkaProducer runs
 * this method and gets a new producer. When Kafka is disabled the method returns null.
 */
package com.obverex.riskPlatform.configure;

import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;

@Configuration
public class RiskKafkaConfigure {
	
	@Bean(name = "kafkaProducer")
	@Scope("prototype")
	public Producer<String, String> getProducer() {
		Producer<String, String> producer = null;
		// A missing or empty kafka.enabled falls back to "false". Boolean.valueOf treats anything
		// other than "true", in any letter case, as false.
		String open = RiskSystemConfigProperties.getProperty("kafka.enabled", Boolean.FALSE.toString());
		if(Boolean.valueOf(open)) {
			Properties props = new Properties();
			String bootstrapServers = RiskSystemConfigProperties.getProperty("kafka.bootstrap.servers", "127.0.0.1:9092");
			String acks = RiskSystemConfigProperties.getProperty("kafka.acks", "all");
			
			props.put("bootstrap.servers", bootstrapServers);
			props.put("acks", acks);
			props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
			props.put("value.serializer",
					"org.apache.kafka.common.serialization.StringSerializer");
			// Numeric settings are parsed with Integer.valueOf or Long.valueOf, so a non-numeric
			// value throws NumberFormatException and no producer is built.
			props.put("retries",Integer.valueOf(RiskSystemConfigProperties.getProperty("kafka.retries", "1")));
			props.put("batch.size", Integer.valueOf(RiskSystemConfigProperties
					.getProperty("kafka.batch.size", "16384")));
			props.put("linger.ms", Integer.valueOf(RiskSystemConfigProperties
					.getProperty("kafka.linger.ms", "1")));
			props.put("buffer.memory", Long.valueOf(RiskSystemConfigProperties.getProperty("kafka.buffer.memory", "33554432")));
			producer = new KafkaProducer<String, String>(props);
		}
		return producer;
	}

}
