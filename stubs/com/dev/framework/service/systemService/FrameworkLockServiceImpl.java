// Stand-in for the framework's distributed lock service implementation (outside framework): one Curator InterProcessMutex per path.
package com.dev.framework.service.systemService;

import com.obverex.riskPlatform.configure.RiskSystemConfigProperties;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.framework.recipes.locks.InterProcessMutex;
import org.apache.curator.retry.ExponentialBackoffRetry;

/**
 * The Curator client connects to {@code zookeeper.connectionString} when the first mutex is asked for.
 */
public class FrameworkLockServiceImpl implements FrameworkLockService {

    private CuratorFramework client;

    private final Map<String, InterProcessMutex> mutexes = new ConcurrentHashMap<>();

    public InterProcessMutex getFrameworkLockMutex(String path) {
        return mutexes.computeIfAbsent(path, p -> new InterProcessMutex(client(), p));
    }

    private synchronized CuratorFramework client() {
        if (client == null) {
            client = CuratorFrameworkFactory.newClient(
                    RiskSystemConfigProperties.getProperty("zookeeper.connectionString", "127.0.0.1:2181"),
                    new ExponentialBackoffRetry(1000, 3));
            client.start();
        }
        return client;
    }
}
