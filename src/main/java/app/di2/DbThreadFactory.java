/*
 * Thread factory for database work that wraps the default factory, names every thread
 * meta-db-thread and installs a new DbExceptionHandler on each.
 */
package app.di2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class DbThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread thread = Executors.defaultThreadFactory().newThread(r);
        thread.setName("meta-db-thread");
        thread.setUncaughtExceptionHandler(new DbExceptionHandler());
        return thread;
    }
}
