/*
 * Maps each UpdateInfo to an ActionWrapper around a ProcessUpdateFlow built for the owning
 * UpdateAppInteractor. invoke makes a copy through create, which stores the UpdateInfo in info,
 * and runs invokeSuspend on that copy, so the value never lands on the instance invoke was called
 * on.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.UpdateInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import flow.ActionWrapper;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.data.interactor.UpdateAppInteractor$processUpdate$4", f = "UpdateAppInteractor.kt", l = {}, m = "invokeSuspend")
public final class ProcessUpdateFlowLambda2 extends SuspendLambda implements Function2<UpdateInfo, Continuation<? super Unit>, Object> {
    public Object info;
    public final UpdateAppInteractor interactor;

    public ProcessUpdateFlowLambda2(UpdateAppInteractor updater, Continuation<? super ProcessUpdateFlowLambda2> continuation) {
        super(2, (Continuation) continuation);
        this.interactor = updater;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each copy gets its own info, so separate calls do not share the value.
        var continuationNew = new ProcessUpdateFlowLambda2(this.interactor, (Continuation) continuation);
        continuationNew.info = value;
        return (Continuation<Unit>) (Continuation) continuationNew;
    }

    @Override
    public final Object invoke(UpdateInfo updateInfo, Continuation<? super Unit> continuation) {
        return ((ProcessUpdateFlowLambda2) (Object) create(updateInfo, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast fails if create was given something other than an UpdateInfo.
        UpdateInfo updateInfo = (UpdateInfo) this.info;
        UpdateAppInteractor updateAppInteractor = this.interactor;
        // getClass() dereferences the field, so a null interactor throws NullPointerException
        // here.
        updateAppInteractor.getClass();
        // The result is the ActionWrapper, not Unit.
        return new ActionWrapper<>(new ProcessUpdateFlow(updateAppInteractor, updateInfo));
    }

}
