/*
 * Coroutine body that writes a captured boolean into the view model's getHasMore() holder. The
 * view model and value are captured at construction. create copies them onto a new instance bound
 * to the given completion, and invoke runs that copy at once. invokeSuspend has no suspension
 * point, so the write is synchronous and Unit is returned.
 */
package choice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.talvolor.choice.ChoiceHomeViewModel$setLocalPermissionValue$1", f = "ChoiceHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetLocalPermissionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChoiceHomeViewModel viewModel;
    public final boolean permissionValue;

    public SetLocalPermissionContinuation(ChoiceHomeViewModel viewModel, Continuation completion, boolean permissionValue) {
        super(2, completion);
        this.viewModel = viewModel;
        this.permissionValue = permissionValue;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetLocalPermissionContinuation(this.viewModel, completion, this.permissionValue);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is cast to CoroutineScope, so invoking with any other object throws
        // ClassCastException before the body runs.
        return ((SetLocalPermissionContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so the write below happens only on a
        // normal start.
        ResultKt.throwOnFailure(result);
        this.viewModel.getHasMore().setValue(this.permissionValue);
        return Unit.INSTANCE;
    }
}
