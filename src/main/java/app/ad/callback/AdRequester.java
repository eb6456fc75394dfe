package app.ad.callback;

import continuation.Continuation;
import coroutineimpl.ContinuationImpl;
import lang.Unit;

public interface AdRequester {

    /**
     * Suspend-style call: returns either a result or the coroutine-suspended marker.
     */
    Object requestAd(String placementId, int eventCode, String entryName, ContinuationImpl continuation);

    Object awaitAdResult(Continuation<? super Unit> continuation);
}
