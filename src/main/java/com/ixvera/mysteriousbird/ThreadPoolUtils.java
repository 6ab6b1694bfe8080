/*
 * One process-wide cached thread pool behind a lazily created singleton; each task runs on an idle
 * thread or a new one, with no queue limit.
 */
package com.ixvera.mysteriousbird;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池（版本检查、下载等）
 */
public class ThreadPoolUtils {

    private static ThreadPoolUtils instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * synchronized so two first calls on different threads still create a single instance and a
     * single pool.
     */
    public static synchronized ThreadPoolUtils newInstance() {
        if (instance == null) {
            instance = new ThreadPoolUtils();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
