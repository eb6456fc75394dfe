/*
 * Writes the data of a DataResult<RecentBoundMobileInfo> into the interactor's recentBoundInfo
 * holder from inside a coroutine. create copies the interactor and result into a new instance,
 * invoke runs it with Unit, and invokeSuspend does one setValue and returns Unit.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.mobile.RecentBoundMobileInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.MobilePointsInteractor$queryRecentBoundMobile$1$1$1", f = "MobilePointsInteractor.kt", l = {}, m = "invokeSuspend")
public final class RecentBoundMobileUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MobilePointsInteractor interactor;
    // Fixed at construction; create passes the same reference to each new instance.
    public final DataResult<RecentBoundMobileInfo> dataResult;

    public RecentBoundMobileUpdate(MobilePointsInteractor mobilePointsInteractor, DataResult<RecentBoundMobileInfo> dataResult, Continuation<? super RecentBoundMobileUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.interactor = mobilePointsInteractor;
        this.dataResult = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RecentBoundMobileUpdate(this.interactor, this.dataResult, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RecentBoundMobileUpdate) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before the holder changes.
        ResultKt.throwOnFailure(result);
        // Whatever getData returns is stored without checking success, and it replaces the
        // holder's previous value.
        this.interactor.getRecentBoundInfo().setValue(this.dataResult.getData());
        return Unit.INSTANCE;
    }
}
