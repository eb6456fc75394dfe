/*
 * Runs load tasks in batches of up to maxConcurrent. dispatchTasks arms the round timeout, then
 * moves tasks from the head of the waiting list into the executing list and dispatches each one. A
 * new batch starts on loadNext, when a completed load finds executingCount at zero, or when a
 * round timeout drops the current batch.
 */
package ads.bidding;

import android.app.Activity;

import ad.config.AdPlacement;
import app.ad.config.ConfigRegistry;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 并行任务执行器
 */
public final class ParallelTaskRunner extends AdLoader {
    protected ParallelTaskRunner() {
        super(null, null, null, null);
    }

    public ParallelTaskRunner(Activity activity, String loadAdTagId, ConfigRegistry adFactory, AdPlacement configs) {
        super(activity, loadAdTagId, adFactory, configs);
    }

    @Override
    public final void onLoadComplete() {
        // Refills only after the whole batch is counted out, not as single slots free up.
        if (this.executingCount.get() == 0) {
            this.dispatchTasks();
        }
    }

    @Override
    public final void loadNext() {
        this.dispatchTasks();
    }

    @Override
    public final void onRoundTimeout() {
        // The timed-out batch is dropped so the next batch gets all slots.
        this.executingTasks.clear();
        this.executingCount.set(0);
        this.dispatchTasks();
    }

    public final void dispatchTasks() {
        this.startRoundTimeout();
        AtomicInteger count = this.executingCount;
        ArrayList waitingTasks = this.waitingTasks;
        // With 7 waiting and maxConcurrent 5, the count becomes 5 and five tasks start, leaving 2
        // for the next batch.
        count.set(Math.min(waitingTasks.size(), maxConcurrent));
        new StringBuilder("waitAdTaskList size is ").append(waitingTasks.size());
        CopyOnWriteArrayList executingTasks = this.executingTasks;
        new StringBuilder("executeAdTaskList size is ").append(executingTasks.size());
        new StringBuilder("executeTaskCount is ").append(count.get());

        while (waitingTasks.size() > 0 && executingTasks.size() < maxConcurrent) {
            AdTask task = (AdTask) waitingTasks.remove(0);
            executingTasks.add(task);
            this.dispatchTask(task);
        }
    }
}
