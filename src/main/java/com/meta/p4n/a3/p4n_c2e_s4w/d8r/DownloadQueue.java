/*
 * Runs one download at a time, chosen from waiting tasks keyed by onlyKey. currProxy is the
 * running task and preProxies holds the waiting ones; onStartTask and onStopTask both call select
 * to pick which task should run under the current strategy. When a new task wins at start, the
 * running task is stopped, put back in the map and replaced. When the running task stops, the next
 * pick is built and started asynchronously. Mutating methods synchronize on the queue, while
 * isCurrent and isDownloading read the volatile currProxy without a lock.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import android.text.TextUtils;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.IDownloadQueue;
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadTaskStatusCallback;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

/**
 * 该下载队列提供下载队列的机制，包括：
 * <p>
 * 1. 添加任务接口，用于向队列中添加任务，添加任务时，需要指定 onlyKey，
 * 以便获取任务状态、停止指定任务
 * <p>
 * 2. 停止任务接口，用于停止指定的任务
 * <p>
 * 3. 策略设定接口，用于设定队列的策略，提供如下策略：
 * <p>
 * 1 时间优先
 * <p>
 * 2 进度优先
 * <p>
 * 4. 提供一些状态获取接口
 * <p>
 * 5. 提供一些状态变更注册接口
 */

public class DownloadQueue implements IDownloadQueue {

    /**
     * 当前下载策略
     */
    //1为时间优先，2为进度优先
    private volatile int downloadStrategy = 1;
    /**
     * 当前下载任务代理
     */
    private volatile DownloadQueueTaskProxy currProxy = null;
    /**
     * 等待下载的代理队列，key为onlyKey
     */
    private final Map<String, DownloadQueueTaskProxy> preProxies = new HashMap<>();
    /**
     * 任务变化通知
     */
    private IDownloadTaskStatusCallback taskStatusCallback;

    private void dispatchTaskStarted(DownloadQueueTaskProxy task) {
        // Reads the callback once, so a concurrent setTaskStatusCallback cannot null it between
        // the check and the call.
        final IDownloadTaskStatusCallback cb = taskStatusCallback;
        if (cb != null) {
            cb.onTaskStart(task.onlyKey, task.getTag());
        }
    }

    private void dispatchTaskStopped(DownloadQueueTaskProxy task) {
        final IDownloadTaskStatusCallback cb = taskStatusCallback;
        if (cb != null) {
            cb.onTaskStop(task.onlyKey, task.getTag());
        }
    }

    /**
     * Adds firstChoice to the map, then scans every entry and replaces the pick only with an entry
     * that beats it. With a null firstChoice the first entry seen becomes the pick, and an empty
     * map yields null. Strategy 2 prefers the least remaining work; any other value prefers the
     * highest priority. Ties keep the earlier pick, so their outcome follows HashMap iteration
     * order.
     */
    private synchronized DownloadQueueTaskProxy select(DownloadQueueTaskProxy firstChoice) {
        DownloadQueueTaskProxy selection = firstChoice;

        if (selection != null) {
            preProxies.put(selection.onlyKey, selection);
        }
        for (DownloadQueueTaskProxy proxy : preProxies.values()) {
            if (downloadStrategy == 2) {
                if (selection != null) {
                    // 百分比优先且非正在下载任务的剩余下载大小 < 正在下载任务的剩余下载大小则选出大小最少的下载
                    float curProgress = Math.max(proxy.task.progress.getCurrent(),
                            proxy.task.outsideLastProgress.get()) * 1.0f / 1000;
                    // Progress is on the 0 to 100000 scale, so dividing by 1000 gives a percent:
                    // 50000 becomes 50.0, clamped below to 0 to 100.
                    float finishedProgress = Math.max(selection.task.progress.getCurrent(),
                            selection.task.outsideLastProgress.get()) * 1.0f / 1000;
                    if (curProgress < 0) {
                        curProgress = 0f;
                    } else if (curProgress > 100) {
                        curProgress = 100f;
                    }
                    if (finishedProgress < 0) {
                        finishedProgress = 0f;
                    } else if (finishedProgress > 100) {
                        finishedProgress = 100f;
                    }
                    // 计算待下载大小
                    float remainSize = (100 - curProgress) * proxy.downloadTotalSize;
                    // A task at 40% of size 1000 scores 60 * 1000 = 60000, and one at 90% of size
                    // 5000 scores 10 * 5000 = 50000, so the second task wins.
                    float mRemainSize = (100 - finishedProgress) * selection.downloadTotalSize;
                    // Equal remainders keep the earlier pick.
                    if (!(remainSize < mRemainSize)) {
                        continue;
                    }
                }
            } else {
                if (selection != null) {
                    // 时间优先且正在下载任务的优先级 > 非正在下载任务的优先级则选出最高优先级下载
                    if (proxy.priority <= selection.priority) {
                        continue;
                    }
                }
            }
            selection = proxy;
        }
        Logger2.t2p.i("<h4xd6d> final rebuild using %s", selection);
        if (selection != null) {
            Logger2.t2p.i("<h4xd6d> using rebuild start %s", selection.onlyKey);
        }
        return selection;
    }

    /**
     * Queues a task without starting anything; a task with the same onlyKey replaces the earlier
     * entry.
     */
    public synchronized void addToQueue(DownloadQueueTaskProxy task) {
        if (task != null) {
            preProxies.put(task.onlyKey, task);
        }
    }

    @Override
    public synchronized boolean checkIsContainOnlyKey(String onlyKey) {
        if (TextUtils.isEmpty(onlyKey)) {
            return false;
        }
        if (preProxies != null && preProxies.size() != 0) {
            return preProxies.containsKey(onlyKey);
        }
        return false;
    }

    @Override
    public synchronized String getQueueTargetTaskPkgName() {
        // Reports which waiting task select would pick now, or an empty string when none is
        // waiting.
        DownloadQueueTaskProxy target = select(null);
        return target != null ? target.onlyKey : "";
    }

    /**
     * 获取对应包名APP下载的状态
     *
     * @return 如果是当前下载任务，则返回其状态，否则返回 null
     */
    @Override
    public synchronized DownloadTask.Status getTaskState(String pkgName) {
        // Reports only the running task's status; waiting tasks give null.
        if (!isCurrent(pkgName)) {
            return null;
        }
        return currProxy.task.status;
    }

    /**
     * 确认给定的下载代理是不是当前代理
     *
     * @return 如果是当前下载代理，则 true; 否则 false
     */
    public boolean isCurrent(DownloadQueueTaskProxy taskProxy) {
        // Reads the volatile field once, so a concurrent reset to null cannot cause a null
        // dereference after the check.
        final DownloadQueueTaskProxy curr = currProxy;
        if (curr == null) {
            return false;
        }
        return curr.onlyKey.equals(taskProxy.onlyKey);
    }

    @Override
    public boolean isDownloading() {
        return currProxy != null;
    }

    /**
     * 非暂停任务调用
     *
     * @param taskProxy 调用 onStartTask 逻辑
     */
    public synchronized boolean onStartTask(DownloadQueueTaskProxy taskProxy) {

        Logger2.t2p.i("<h4xd6d> onStartTask %s", taskProxy.onlyKey);
        preProxies.put(taskProxy.onlyKey, taskProxy);
        //获取策略据此得到下一个应该下载的
        DownloadQueueTaskProxy selection = select(taskProxy);
        // Matching is by onlyKey, so a new proxy for the running key is attached to the existing
        // current proxy instead of restarting it.
        if (isCurrent(selection)) {//selection 就是当前正在下载的，无需处理
            selection.attachTo(currProxy);
            Logger2.t2p.i("<h4xd6d> it is current proxy");
            //已启动过了，甭管
            return false;
        }

        // 上一个还在下载中
        if (currProxy != null) {
            Logger2.t2p.i("<h4xd6d> stop and put proxy %s",currProxy.onlyKey);
            // The interrupted task stays waiting: its flag is cleared and it goes back into the
            // map, so a later onStopTask for it, arriving after currProxy has moved on, does not
            // drop it, and select can pick it again.
            currProxy.task.stop();
            currProxy.isNeedRemoveFromPreQueue = false;
            preProxies.put(currProxy.onlyKey, currProxy);
        }

        // 启动下一个下载
        currProxy = selection;
        currProxy.attachTo(currProxy);
        dispatchTaskStarted(currProxy);
        return true;
    }

    /**
     * @param taskProxy onStopTask 逻辑
     * @return 是否执行了新的下载任务
     */
    public synchronized boolean onStopTask(DownloadQueueTaskProxy taskProxy) {
        // Drops the task from the waiting map when its flag requests it or when it is the running
        // task. A task that is not running ends there. For the running one, currProxy is cleared
        // and the next pick is built and started asynchronously; build or start failures are
        // printed and reported as false. The started task is not made current in this method.
        boolean hasRebuild = false;
        try {
            Logger2.t2p.i("<h4xd6d> before %s", preProxies.keySet());
            if (taskProxy.isNeedRemoveFromPreQueue || isCurrent(taskProxy)) {
                Logger2.t2p.i("<h4xd6d> remove from pre %s", taskProxy.onlyKey);
                preProxies.remove(taskProxy.onlyKey);
            }
            Logger2.t2p.i("<h4xd6d> onStopTask " + taskProxy.onlyKey);
            // 执行停止后的回调
            dispatchTaskStopped(taskProxy);
            // 如果移除的不是当前下载任务则返回
            if (!isCurrent(taskProxy)) {
                Logger2.t2p.i("<h4xd6d> it is not current, just ignore %s current is %s", taskProxy.onlyKey, currProxy == null ? "null" : currProxy.onlyKey);
                return hasRebuild;
            }

            // 移除的是当前下载任务则处理当前下载任务为空
            currProxy = null;
            // 判断等待中的任务，找出优先级最高的等待下载
            if (preProxies == null || preProxies.size() == 0) {
                return hasRebuild;
            }

            // 启动下一个下载
            DownloadQueueTaskProxy nextProxy = select(null);
            if (nextProxy != null) {
                try {
                    nextProxy.builder.build().startAsync();
                    hasRebuild = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return hasRebuild;
        } finally {
            Logger2.t2p.i("<h4xd6d> after %s", preProxies.keySet());
        }
    }

    @Override
    public synchronized void remove(String onlyKey) {
        // A running task is stopped and cleared from currProxy; a waiting task is stopped and
        // removed from the map.
        if (isCurrent(onlyKey)) {
            currProxy.task.stop();
            currProxy = null;
        } else {
            DownloadQueueTaskProxy proxy = preProxies.get(onlyKey);
            if (proxy != null) {
                proxy.task.stop();
                preProxies.remove(onlyKey);
            }
        }
    }

    @Override
    public synchronized IDownloadQueue setStrategy(int strategy) {
        // Value 2 selects remaining-work order, and any other value selects priority order when
        // select runs.
        downloadStrategy = strategy;
        return this;
    }

    @Override
    public IDownloadQueue setTaskStatusCallback(IDownloadTaskStatusCallback taskStatusCallback) {
        this.taskStatusCallback = taskStatusCallback;
        return this;
    }

    @Override
    public synchronized void stop(String onlyKey) {
        // Only the running task can be stopped here, and currProxy is left in place.
        if (!isCurrent(onlyKey)) {
            return;
        }
        currProxy.task.stop();
    }

    /**
     * 停止当前下载任务并清空等待下载的任务列表
     */
    @Override
    public synchronized void stopAll() {
        if (currProxy != null) {
            currProxy.task.stop();
            currProxy = null;
        }
        // Waiting tasks are removed from the map without being stopped.
        preProxies.clear();
    }

    /**
     * 检测指定的 onlyKey 的 app 是否是当前正在下载
     *
     * @param onlyKey 任务的标识符
     * @return 是 true,否则 false
     */
    @Override
    public boolean isCurrent(String onlyKey) {
        // Same lock-free read as the proxy overload; a null key never matches.
        final DownloadQueueTaskProxy curr = currProxy;
        if (curr == null) {
            return false;
        }
        return curr.onlyKey.equals(onlyKey);
    }
}
