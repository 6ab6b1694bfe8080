/*
 * Keeps one shared list of requests that have started but not finished, and runs each request on a
 * daemon thread from a cached pool. A request joins the list in add. It leaves through finish once
 * its callback step runs, or through cancelBySign, which also marks it canceled. All access to the
 * list is synchronized on the list itself.
 */
package com.ixvera.network.noHttp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求队列：在后台线程执行请求，并按标记（发起请求的 Activity）取消尚未回调的请求
 */
public class CallServer {

    private static final CallServer instance = new CallServer();

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "NoHttp");
        // Daemon threads do not keep the process alive while a request is still running.
        thread.setDaemon(true);
        return thread;
    });
    private final List<Request> pending = new ArrayList<>();

    public static CallServer getRequestInstance() {
        return instance;
    }

    /**
     * 可取消的请求
     */
    public interface Request extends Runnable {
        Object getSign();

        void cancel();
    }

    public void add(Request request) {
        synchronized (pending) {
            pending.add(request);
        }
        // The request is listed before it starts, so it can be canceled even before its thread
        // begins.
        executor.execute(request);
    }

    /**
     * 请求已经回调完毕，移出队列
     */
    public void finish(Request request) {
        synchronized (pending) {
            pending.remove(request);
        }
    }

    /**
     * 取消该标记下所有还没回调的请求，它们的回调不会再执行
     */
    public void cancelBySign(Object sign) {
        synchronized (pending) {
            Iterator<Request> iterator = pending.iterator();
            while (iterator.hasNext()) {
                Request request = iterator.next();
                // Compares by identity, so only the exact sign object matches, not an equal one.
                if (request.getSign() == sign) {
                    request.cancel();
                    iterator.remove();
                }
            }
        }
    }
}
