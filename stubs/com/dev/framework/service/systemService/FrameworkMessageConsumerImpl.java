// Stand-in for the framework's message consumer implementation (outside framework): one thread polling a KafkaConsumer.
package com.dev.framework.service.systemService;

import java.time.Duration;
import java.util.Collections;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;

/**
 * Each startup builds a KafkaConsumer on a new thread, which polls the topic and hands every record
 * to the handler until shutdown (seen within one poll interval) or until the consumer fails.
 */
public class FrameworkMessageConsumerImpl implements FrameworkMessageConsumer {

    private static final Log logger = LogFactory.getLog(FrameworkMessageConsumerImpl.class);

    private final String topic;

    private final Properties props;

    /** The polling thread; null while shut down. */
    private volatile Thread worker;

    FrameworkMessageConsumerImpl(String topic, Properties props) {
        this.topic = topic;
        this.props = props;
    }

    public boolean isShutdown() {
        return worker == null;
    }

    public void shutdown() {
        worker = null;
    }

    public synchronized void startup(FrameworkMessageHandler handler) {
        Thread thread = new Thread(() -> poll(handler), "kafka-consumer-" + topic);
        thread.setDaemon(true);
        worker = thread;
        thread.start();
    }

    /** A handler failure is logged and the next record is handled. */
    private void poll(FrameworkMessageHandler handler) {
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(props)) {
            consumer.subscribe(Collections.singletonList(topic));
            while (worker == Thread.currentThread()) {
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(500))) {
                    try {
                        handler.handle(record.topic(), record.value());
                    } catch (Exception e) {
                        logger.error("message of " + topic + " failed: " + record.value(), e);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("consumer of " + topic + " stopped", e);
        } finally {
            synchronized (this) {
                if (worker == Thread.currentThread()) {
                    worker = null;
                }
            }
        }
    }
}
