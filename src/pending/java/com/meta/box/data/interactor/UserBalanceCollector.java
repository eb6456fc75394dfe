/*
 * For each emitted DataResult<UserBalance>, switches to the main dispatcher and runs a
 * GetUserBalanceCoroutine with that result and the stored callback, suspending the flow's
 * collection until it finishes.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.privilege.UserBalance;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

public final class UserBalanceCollector<T> implements FlowCollector {
    public final Function1<DataResult<UserBalance>, Unit> callback;

    public UserBalanceCollector(Function1<? super DataResult<UserBalance>, Unit> function1) {
        this.callback = (Function1<DataResult<UserBalance>, Unit>) (Function1) function1;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        DataResult balanceData = (DataResult) obj;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // withContext suspends this emit, so the next value is not collected until the main-thread
        // block is done.
        Object obj2 = BuildersKt.withContext(Dispatchers.getMain(), new GetUserBalanceCoroutine(balanceData, null, this.callback), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any other result is
        // replaced by Unit.
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : Unit.INSTANCE;
    }
}
