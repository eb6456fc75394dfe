/*
 * Wraps the RomUtils.checkDeviceNow call as a Runnable so it can be handed to an executor.
 */
package com.meta.android.bobtail.util;

public final class RomInitTask implements Runnable {

    @Override
    public final void run() {
        RomUtils.checkDeviceNow();
    }
}
