/*
 * Suspending block that applies a mobile-points DataResult. It stores any non-null data in the
 * interactor's LiveData, then reports the success flag, message and data to an optional
 * three-argument callback. It never suspends.
 */
package com.meta.box.data.interactor;

import androidx.lifecycle.MutableLiveData;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.mobile.MobilePointsInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.MobilePointsInteractor$queryMobilePoints$1$1$1", f = "MobilePointsInteractor.kt", l = {}, m = "invokeSuspend")
public final class MobilePointsCoroutine extends SuspendLambda implements Function2 {
    // Optional; when it is null, only the LiveData is updated.
    public final Function3<Boolean, String, MobilePointsInfo, Unit> callback;
    public final DataResult<MobilePointsInfo> result;
    public final MobilePointsInteractor interactor;

    public MobilePointsCoroutine(DataResult<MobilePointsInfo> dataResult, MobilePointsInteractor mobilePointsInteractor, Function3<? super Boolean, ? super String, ? super MobilePointsInfo, Unit> function3, Continuation<? super MobilePointsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.result = dataResult;
        this.interactor = mobilePointsInteractor;
        this.callback = (Function3<Boolean, String, MobilePointsInfo, Unit>) (Function3) function3;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies result, interactor and callback into a new instance bound to the given
        // continuation.
        return (Continuation<Unit>) (Continuation) new MobilePointsCoroutine(this.result, this.interactor, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so another type throws ClassCastException,
        // then runs the new instance once with Unit.
        return ((MobilePointsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if resumed with a failure, so neither the LiveData nor the
        // callback is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        DataResult<MobilePointsInfo> dataResult = this.result;
        // Data is stored whenever it is present, whatever isSuccess says: a failed result that
        // still carries data updates the LiveData, while a success with null data keeps the old
        // value. setValue applies at once and LiveData allows it only on the main thread.
        if (dataResult.getData() != null) {
            ((MutableLiveData) this.interactor.mutableMobilePointsInfo).setValue(dataResult.getData());
        }
        Function3<Boolean, String, MobilePointsInfo, Unit> function3 = this.callback;
        if (function3 != null) {
            // Reports the flag, message and data as they are; for example, a failure carrying a
            // message and no data gives (false, message, null).
            function3.invoke(Boolean.valueOf(dataResult.isSuccess()), dataResult.getMessage(), dataResult.getData());
        }
        return Unit.INSTANCE;
    }
}
