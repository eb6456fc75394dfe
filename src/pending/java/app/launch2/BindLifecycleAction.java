/*
 * Coroutine body that, when started in a scope, runs its stored action once and completes with
 * Unit. The action runs in the same call with no suspension, so the coroutine finishes as soon as
 * the action returns. An exception thrown by the action escapes from that call.
 */
package app.launch2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.function.metaverse.launch.OnLifeLaunchListener$bindLifecycle$1", f = "OnLifeLaunchListener.kt", l = {}, m = "invokeSuspend")
public final class BindLifecycleAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The action to run; every copy made by create keeps the same one.
    public final Function0<Unit> $action;

    public BindLifecycleAction(Function0<Unit> function0, Continuation<? super BindLifecycleAction> continuation) {
        super(2, (Continuation) continuation);
        this.$action = function0;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create ignores the scope argument and copies only the action into a new instance.
        return (Continuation<Unit>) (Continuation) new BindLifecycleAction(this.$action, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw.
        return ((BindLifecycleAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before the action runs.
        ResultKt.throwOnFailure(obj);
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
