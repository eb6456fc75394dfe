/*
 * Dispatches load tasks from the head of the waiting list until the executing list reaches
 * maxConcurrent, with no round timer of its own. Each completed load calls dispatchTasks at once,
 * so it tops up slots without waiting for a batch to end.
 */
package ads.bidding;

import android.app.Activity;

import ad.config.AdPlacement;
import app.ad.config.ConfigRegistry;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 串行任务执行器
 */
public final class SerialTaskRunner extends AdLoader {
    protected SerialTaskRunner() {
        super(null, null, null, null);
    }

    public SerialTaskRunner(Activity activity, String loadAdTagId, ConfigRegistry adFactory, AdPlacement configs) {
        super(activity, loadAdTagId, adFactory, configs);
    }

    @Override
    public final void onLoadComplete() {
        // Unlike the other runners, it does not wait for executingCount to reach zero.
        this.dispatchTasks();
    }

    @Override
    public final void loadNext() {
        this.dispatchTasks();
    }

    /**
     * A round timeout neither clears executing tasks nor dispatches new ones.
     */
    @Override
    public final void onRoundTimeout() {

    }

    public final void dispatchTasks() {
        AtomicInteger count = this.executingCount;
        ArrayList waitingTasks = this.waitingTasks;
        // Set to the smaller of the waiting size and maxConcurrent: 1 waiting with a limit of 3
        // gives 1.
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
