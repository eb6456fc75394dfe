/*
 * Runs one of two actions chosen by index: 0 starts a MessageManager resend pass, and any other
 * value calls endLaunch on BobtailLaunchCallbacks.
 */
package com.meta.android.bobtail.common.statistical.event;

import prisavel.BobtailLaunchCallbacks;

public final class MessageTaskRunnable implements Runnable {

    public final int index;

    public MessageTaskRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                MessageManager.runLoopTask();
                return;
            default:
                BobtailLaunchCallbacks.INSTANCE.endLaunch();
                return;
        }
    }
}
