// Stand-in for the framework's message consumer (outside framework): a topic subscription that can be started and stopped.
package com.dev.framework.service.systemService;

public interface FrameworkMessageConsumer {

    /** True until startup, and again after shutdown. */
    boolean isShutdown();

    void shutdown();

    /** Starts delivering each new message of the topic to the handler, on a thread of its own. */
    void startup(FrameworkMessageHandler handler);
}
