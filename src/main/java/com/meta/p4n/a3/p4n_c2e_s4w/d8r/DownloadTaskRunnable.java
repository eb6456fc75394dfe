/*
 * Wraps a DownloadTask and an action code, so that either a synchronous start or an interrupt
 * notice can be submitted as a Runnable.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

public final class DownloadTaskRunnable implements Runnable {

    public final int action/*0=startSync; otherwise notifyInterrupt*/;
    public final DownloadTask task;

    public DownloadTaskRunnable(DownloadTask task, int action){
        this.action=action;
        this.task=task;
    }

    @Override
    public void run() {
        switch (action){
            case 0:
                DownloadTask.startSyncTask(task);
                break;
            // Any nonzero action, negative values included, notifies interruption.
            default:
                DownloadTask.notifyInterrupted(task);
                break;
        }
    }
}
