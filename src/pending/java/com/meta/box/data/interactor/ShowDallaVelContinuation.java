/*
 * Coroutine body that takes a finished DataResult<MgsSybeNoResult>, extracts its data and asks
 * DallaVelInteractor to dispatch a notice with the key "mgs_game_share" for the given Activity and
 * Fragment. It runs to completion without suspending, so the dispatch happens in the context the
 * coroutine is started in.
 */
package com.meta.box.data.interactor;

import android.app.Activity;

import androidx.fragment.app.Fragment;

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

@DebugMetadata(c = "com.meta.box.data.interactor.DallaVelInteractor$showDallaVel$1$1$1", f = "DallaVelInteractor.kt", l = {}, m = "invokeSuspend")
public final class ShowDallaVelContinuation extends SuspendLambda implements Function2 {

    public final Activity activity;

    public final Fragment fragment;

    public final DataResult<MgsSybeNoResult> dataResult;

    public final DallaVelInteractor dallaVelInteractor;

    // The constructor order is interactor, activity, fragment, result, completion, and create
    // passes the captured fields back in that same order.
    public ShowDallaVelContinuation(DallaVelInteractor dallaVelInteractor, Activity activity, Fragment fragment, DataResult<MgsSybeNoResult> dataResult, Continuation<? super ShowDallaVelContinuation> completion) {
        super(2, (Continuation) completion);
        this.dallaVelInteractor = dallaVelInteractor;
        this.activity = activity;
        this.fragment = fragment;
        this.dataResult = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowDallaVelContinuation(this.dallaVelInteractor, this.activity, this.fragment, this.dataResult, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ShowDallaVelContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any notice is dispatched.
        ResultKt.throwOnFailure($result);
        DallaVelInteractor dallaVelInteractor = this.dallaVelInteractor;
        Activity activity = this.activity;
        Fragment fragment = this.fragment;
        // Whatever DataResultKt.getData returns, including for an unsuccessful result, is passed
        // to dispatchNotice unchanged.
        MgsSybeNoResult data = DataResultKt.getData(this.dataResult);
        // The last two arguments are fixed at null and false for this call.
        dallaVelInteractor.dispatchNotice(activity, fragment, "mgs_game_share", data, null, false);
        return Unit.INSTANCE;
    }
}
