// Stand-in for the framework's distributed lock service (outside framework): hands out Curator mutexes on ZooKeeper.
package com.dev.framework.service.systemService;

import org.apache.curator.framework.recipes.locks.InterProcessMutex;

public interface FrameworkLockService {

    /** The mutex for a ZooKeeper path; the same object for the same path. */
    InterProcessMutex getFrameworkLockMutex(String path);
}
