/*
 * Coroutine body that flips the enabled flag held by the view model's getMutableEnabled(). create
 * builds a fresh copy bound to a new continuation, and invoke runs invokeSuspend on that copy. The
 * body has no suspension point, so it finishes at once and returns Unit.
 */
package subscribe.success;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.talvolor.subscribe.success.SubscribeNoticeModel$toggleAutoDownload$1", f = "SubscribeNoticeModel.kt", l = {}, m = "invokeSuspend")
public final class ToggleAutoDownloadContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SubscribeNoticeViewModel model;

    public ToggleAutoDownloadContinuation(SubscribeNoticeViewModel subscribeNoticeModel, Continuation<? super ToggleAutoDownloadContinuation> continuation) {
        // Arity 2 matches Function2: a CoroutineScope plus a continuation.
        super(2, (Continuation) continuation);
        this.model = subscribeNoticeModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The scope argument is ignored. Only the model is carried over into the copy.
        return (Continuation<Unit>) (Continuation) new ToggleAutoDownloadContinuation(this.model, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ToggleAutoDownloadContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before the flag is
        // touched.
        ResultKt.throwOnFailure(result);
        SubscribeNoticeViewModel subscribeNoticeModel = this.model;
        Boolean value = subscribeNoticeModel.getMutableEnabled().getValue();
        // An unset value counts as true, so the first toggle from an unset state stores false.
        if (value == null) {
            value = Boolean.TRUE;
        }
        // Only this single read-and-write is made. For example, a stored true becomes false, and a
        // stored false becomes true.
        subscribeNoticeModel.getMutableEnabled().setValue(Boolean.valueOf(value.booleanValue() ^ true));
        return Unit.INSTANCE;
    }
}
