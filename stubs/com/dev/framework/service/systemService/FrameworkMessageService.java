// Stand-in for the framework's message service (outside framework): publishes to and subscribes to Kafka topics.
package com.dev.framework.service.systemService;

public interface FrameworkMessageService {

    void send(String topic, String message);

    /** The consumer of the topic; the same object for the same topic. */
    FrameworkMessageConsumer getMessageConsumer(String topic);
}
