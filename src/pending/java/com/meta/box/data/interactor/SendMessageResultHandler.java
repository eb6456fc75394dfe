/*
 * Acts on the DataResult of sending an MGS message as a one-step coroutine body. On success it
 * hands the message and session id to the interactor's dispatchMessage; on failure it shows a long
 * toast, with the result's own message when the network is available and the net_unavailable
 * string otherwise. invoke runs a copy from create, which carries over all four fields.
 */
package com.meta.box.data.interactor;

import com.meta.biz.mgs.data.model.MGSMessage;
import com.meta.box.R;
import com.meta.box.data.base.DataResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.util6.AppContext;
import app.util6.ToastUtil2;

@DebugMetadata(c = "com.meta.box.data.interactor.MgsInteractor$sendMessage$2$1$1", f = "MgsInteractor.kt", l = {}, m = "invokeSuspend")
public final class SendMessageResultHandler extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DataResult<Boolean> result;
    public final MgsInteractor interactor;
    public final MGSMessage message;
    public final String sessionId;

    public SendMessageResultHandler(DataResult<Boolean> dataResult, MgsInteractor mgsInteractor, MGSMessage mgsMessage, String sid, Continuation<? super SendMessageResultHandler> continuation) {
        super(2, (Continuation) continuation);
        this.result = dataResult;
        this.interactor = mgsInteractor;
        this.message = mgsMessage;
        this.sessionId = sid;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope in obj is not kept; the copy is bound to the new continuation.
        return (Continuation<Unit>) (Continuation) new SendMessageResultHandler(this.result, this.interactor, this.message, this.sessionId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SendMessageResultHandler) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the result is read.
        ResultKt.throwOnFailure(obj);
        // result must not be null, since isSuccess is called on it directly.
        if (this.result.isSuccess()) {
            MGSMessage msg = this.message;
            String sessionId = this.sessionId;
            this.interactor.dispatchMessage(msg, sessionId);
        } else if (AppContext.isNetworkAvailable()) {
            ToastUtil2.showLongToast(this.result.getMessage());
        } else {
            ToastUtil2.showLongToastRes(R.string.net_unavailable);
        }
        return Unit.INSTANCE;
    }

}
