/*
 * Routes each caught download crash, with its key, to DownloadTaskBuilder.defaultCrashCatch.
 */
package com.meta.p4n.a3.p4n_c2e_s4w.d8r;

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCrashHandler;

public final class CrashCallback implements IDownloadCrashHandler {
    @Override
    public void onCatch(String key, Throwable t) {DownloadTaskBuilder.defaultCrashCatch(key,t);}
}
