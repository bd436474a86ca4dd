// Stand-in for the framework's message callback (outside framework): what a consumer calls for each message.
package com.dev.framework.service.systemService;

@FunctionalInterface
public interface FrameworkMessageHandler {

    /** Handles one message of the topic; msg is the message text. */
    void handle(String topic, Object msg) throws Exception;
}
