// Stand-in for the framework's message service implementation (outside framework): kafka-clients producer, one consumer per topic.
package com.dev.framework.service.systemService;

import com.obverex.riskPlatform.configure.RiskSystemConfigProperties;

import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;

/**
 * Talks to {@code kafka.bootstrap.servers}. Consumers join {@code kafka.group.id}; without it each
 * service instance takes a group of its own, so every instance receives every message.
 */
public class FrameworkMessageServiceImpl implements FrameworkMessageService {

    private Producer<String, String> producer;

    private String groupId;

    private final Map<String, FrameworkMessageConsumer> consumers = new ConcurrentHashMap<>();

    /** Sends asynchronously; the producer is built at the first send. */
    public void send(String topic, String message) {
        producer().send(new ProducerRecord<>(topic, message));
    }

    public FrameworkMessageConsumer getMessageConsumer(String topic) {
        return consumers.computeIfAbsent(topic, t -> new FrameworkMessageConsumerImpl(t, consumerProperties()));
    }

    private synchronized Producer<String, String> producer() {
        if (producer == null) {
            Properties props = new Properties();
            props.put(ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers());
            props.put(ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class.getName());
            props.put(ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, StringSerializer.class.getName());
            producer = new KafkaProducer<>(props);
        }
        return producer;
    }

    /** New consumers start at the latest offset: only messages sent after they join are read. */
    private synchronized Properties consumerProperties() {
        if (groupId == null) {
            groupId = RiskSystemConfigProperties.getProperty("kafka.group.id", "riskstorm-" + UUID.randomUUID());
        }
        Properties props = new Properties();
        props.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, bootstrapServers());
        props.put(ConsumerConfig.GROUP_ID_CONFIG, groupId);
        props.put(ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "latest");
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class.getName());
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class.getName());
        return props;
    }

    private static String bootstrapServers() {
        return RiskSystemConfigProperties.getProperty("kafka.bootstrap.servers", "127.0.0.1:9092");
    }
}
