package com.meta.android.bobtail.util;

/**
 * Runs a task again, after a pause, until it reports success.
 */
public class RepeatCall {

    public interface whileTask {
        /** True when the task succeeded. */
        boolean run();
    }

    /**
     * Runs task once and, while it fails, up to retryCount more times with intervalMillis between
     * tries. True when one of the tries succeeded.
     */
    public static boolean doWhileRetry(whileTask task, int retryCount, long intervalMillis) {
        int tries = 0;
        do {
            if (task.run()) {
                return true;
            }
            tries++;
            if (tries <= retryCount) {
                try {
                    Thread.sleep(intervalMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        } while (tries <= retryCount);
        return false;
    }
}
