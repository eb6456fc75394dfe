/*
 * Broadcast receiver that ignores the intent's contents and, on each delivery, logs the event and
 * asks the shared NetworkStatusMonitor to refresh its network status.
 */
package com.meta.box.data.interactor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import timber.log.Timber;

public final class NetworkChangeReceiver extends BroadcastReceiver {

    public final NetworkStatusMonitor networkStatusMonitor;

    public NetworkChangeReceiver(NetworkStatusMonitor networkStatusMonitor) {
        this.networkStatusMonitor = networkStatusMonitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Timber.d("anxin_network onReceive");
        // The refresh is called directly inside onReceive, so it runs on the thread the broadcast
        // is delivered on.
        this.networkStatusMonitor.refreshNetworkStatus();
    }
}
