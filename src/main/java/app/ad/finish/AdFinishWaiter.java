/*
 * Bridges the ad-finish hook to a Kotlin coroutine. finish() logs the event, then resumes the
 * stored continuation with true, which wakes the caller suspended on it.
 */
package app.ad.finish;

import kotlin.coroutines.Continuation;
import logging.Logger2;

public final class AdFinishWaiter implements AdFinishListener {

    public final Continuation<Boolean> continuation;

    public AdFinishWaiter(Continuation<Boolean> continuation) {
        this.continuation = continuation;
    }

    //广告结束
    @Override
    public void finish () {
        Logger2.instance.i("AdFinishCallback finish");
        continuation.resumeWith(true);
    }
}
