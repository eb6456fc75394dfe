/*
 * Delivers the data of an MGS DataResult together with a share code to a two-argument callback
 * from inside a coroutine. create copies callback, result and code into a new instance, invoke
 * runs it with Unit, and invokeSuspend calls the callback once and returns Unit.
 */
package com.meta.box.data.interactor;

import com.meta.biz.mgs.data.model.DataResult;
import com.meta.biz.mgs.data.model.DataResultKt;
import com.meta.biz.mgs.data.model.MgsSybeNoResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.MgsInteractor$createMgsShareInfo$1$1$1", f = "MgsInteractor.kt", l = {}, m = "invokeSuspend")
public final class MgsShareInfoCallback extends SuspendLambda implements Function2 {
    public final Function2<MgsSybeNoResult, String, Unit> callback;
    // Passed unchanged to the callback as its second argument.
    public final String shareCode;
    public final DataResult<MgsSybeNoResult> dataResult;

    // Parameter order differs from field order: callback, result, code, then continuation, and
    // create keeps that order.
    public MgsShareInfoCallback(Function2<? super MgsSybeNoResult, ? super String, Unit> function2, DataResult<MgsSybeNoResult> dataResult, String str, Continuation<? super MgsShareInfoCallback> continuation) {
        super(2, (Continuation) continuation);
        this.callback = (Function2<MgsSybeNoResult, String, Unit>) function2;
        this.dataResult = dataResult;
        this.shareCode = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DataResult<MgsSybeNoResult> dataResult = this.dataResult;
        String str = this.shareCode;
        return (Continuation<Unit>) (Continuation) new MgsShareInfoCallback(this.callback, dataResult, str, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MgsShareInfoCallback) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown and the callback is not called.
        ResultKt.throwOnFailure(obj);
        // The callback runs on every pass, success or not, with whatever DataResultKt.getData
        // returns for this result.
        this.callback.invoke(DataResultKt.getData(this.dataResult), this.shareCode);
        return Unit.INSTANCE;
    }
}
