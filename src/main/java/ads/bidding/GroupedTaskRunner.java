/*
 * Runs load tasks one price group at a time. dispatchTasks arms the round timeout, moves the
 * leading run of waiting tasks that share the first task's price into the executing list, and
 * dispatches the whole group. The next group starts on loadNext, when a completed load finds
 * executingCount at zero, or when a round timeout drops the current group.
 */
package ads.bidding;

import android.app.Activity;

import ad.config.AdPlacement;
import app.ad.config.ConfigRegistry;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 分组任务执行器
 * 按价格分组
 */
public final class GroupedTaskRunner extends AdLoader {
    protected GroupedTaskRunner() {
        super(null, null, null, null);
    }

    public GroupedTaskRunner(Activity activity, String loadAdTagId, ConfigRegistry adFactory, AdPlacement configs) {
        super(activity, loadAdTagId, adFactory, configs);
    }

    @Override
    public final void onLoadComplete() {
        // Loads that finish while others in the group are still counted start nothing.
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
        this.executingTasks.clear(); // 清理上一轮超时任务残留
        this.executingCount.set(0);
        this.dispatchTasks();
    }

    /**
     * 按价格分组执行并发任务
     * 同一时刻只执行相同价格的任务
     */
    public final void dispatchTasks() {
        ArrayList waitingTasks = this.waitingTasks;
        new StringBuilder("waitAdTaskList size is ").append(waitingTasks.size());
        CopyOnWriteArrayList executingTasks = this.executingTasks;
        new StringBuilder("executeAdTaskList size is ").append(executingTasks.size());

        this.startRoundTimeout();
        if (waitingTasks.size() > 0) {
            // Groups break on exact float equality of consecutive prices: 3, 3, 2, 3 run as [3,
            // 3], then [2], then [3].
            float groupPrice = ((AdTask) waitingTasks.get(0)).price;

            while (waitingTasks.size() > 0 && ((AdTask) waitingTasks.get(0)).price == groupPrice) {
                AdTask task = (AdTask) waitingTasks.remove(0);
                executingTasks.add(task);
            }

            // The group size ignores maxConcurrent, so a group of seven tasks dispatches seven
            // loads.
            this.executingCount.set(executingTasks.size());

            for (AdTask task : (CopyOnWriteArrayList<AdTask>) executingTasks) {
                this.dispatchTask(task);
            }

            new StringBuilder("waitAdTaskList size is ").append(waitingTasks.size());
            new StringBuilder("executeAdTaskList size is ").append(executingTasks.size());

        }
    }
}
