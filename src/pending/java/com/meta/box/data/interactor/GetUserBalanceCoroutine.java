/*
 * Suspending block that reports a user-balance DataResult to a callback. A successful result is
 * passed on unchanged, and any other result is replaced by a new error result. It never suspends,
 * so one invokeSuspend call completes it.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.privilege.UserBalance;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$getUserBalance$2$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class GetUserBalanceCoroutine extends SuspendLambda implements Function2 {
    // May be null, in which case nothing is reported on either branch.
    public final Function1<DataResult<UserBalance>, Unit> callback;
    public final DataResult<UserBalance> result;

    public GetUserBalanceCoroutine(DataResult dataResult, Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.result = dataResult;
        this.callback = function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetUserBalanceCoroutine(this.result, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so another type throws ClassCastException,
        // then runs the fresh instance once with Unit.
        return ((GetUserBalanceCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if resumed with a failure, which skips both branches.
        kotlin.ResultKt.throwOnFailure(obj);
        DataResult<UserBalance> dataResult = result;
        // Only isSuccess decides the branch; the data is not examined, so a success with null data
        // still reaches the callback unchanged.
        if (dataResult.isSuccess()) {
            Function1<DataResult<UserBalance>, Unit> callbackLocal = callback;
            if (callbackLocal != null) {
                callbackLocal.invoke(dataResult);
            }
        } else {
            Function1<DataResult<UserBalance>, Unit> callbackLocal = callback;
            if (callbackLocal != null) {
                // The original result is not forwarded; the callback receives a fresh result from
                // error$default, called with an empty message and two nulls.
                callbackLocal.invoke(DataResult.Companion.error$default(DataResult.Companion, "", null, null, 4));
            }
        }
        return Unit.INSTANCE;
    }
}
