package app.ad.callback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Unit;

public interface AdRequester {

    /**
     * Suspend-style call: returns either a result or the coroutine-suspended marker.
     */
    Object requestAd(String placementId, int eventCode, String entryName, ContinuationImpl continuation);

    Object awaitAdResult(Continuation<? super Unit> continuation);
}
