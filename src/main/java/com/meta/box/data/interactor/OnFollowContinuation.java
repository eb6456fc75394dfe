/*
 * Coroutine body that, given a finished DataResult<Boolean>, tells every MgsRoomListener
 * registered on the MgsInteractor whether video is enabled. It has no suspension points, so it
 * runs to completion in whatever context starts it. Listeners are notified only when the result
 * reports success.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;

import app.mgs.callback.MgsRoomListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.MgsInteractor$onFollow$1$1$1", f = "MgsInteractor.kt", l = {}, m = "invokeSuspend")
public final class OnFollowContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DataResult<Boolean> dataResult;

    public final MgsInteractor mgsInteractor;

    public final boolean enabled;

    public OnFollowContinuation(DataResult<Boolean> dataResult, MgsInteractor mgsInteractor, boolean enabled, Continuation<? super OnFollowContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.dataResult = dataResult;
        this.mgsInteractor = mgsInteractor;
        this.enabled = enabled;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies the captured result, interactor and flag into a fresh instance, so each start of
        // the coroutine gets its own state.
        return (Continuation<Unit>) (Continuation) new OnFollowContinuation(this.dataResult, this.mgsInteractor, this.enabled, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance and runs its body once, with Unit as the resume value.
        return ((OnFollowContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resume value is a failure, before any listener is touched.
        ResultKt.throwOnFailure($result);
        // On an unsuccessful result no listener is called; the flag is not forwarded.
        if (this.dataResult.isSuccess()) {
            for (MgsRoomListener mgsRoomListener : this.mgsInteractor.getListeners()) {
                mgsRoomListener.onVideoChanged(this.enabled);
            }
        }
        return Unit.INSTANCE;
    }
}
