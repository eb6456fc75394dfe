/*
 * A two-argument suspend function that takes one ignored value plus a continuation. Each call goes
 * through create to bind a fresh instance to that continuation, then runs its body at once. The
 * body requests a model build on the held MetaEpoxyController and returns Unit without suspending.
 */
package app.ui.epoxy;

import com.meta.box.ui.core.views.MetaEpoxyController;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

// Suspend lambda that asks the controller to rebuild its models.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.core.views.MetaEpoxyControllerKt$simpleController$11$1", f = "MetaEpoxyController.kt", l = {}, m = "invokeSuspend")
public final class SimpleControllerOneStateRebuild extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final MetaEpoxyController controller;

    public SimpleControllerOneStateRebuild(MetaEpoxyController controller, kotlin.coroutines.Continuation<? super SimpleControllerOneStateRebuild> continuation) {
        // Arity 2 counts the single value plus the continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.controller = controller;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // The incoming value is dropped, because the rebuild does not depend on it; only the
        // continuation is carried into the new instance.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SimpleControllerOneStateRebuild(this.controller, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // create returns a Continuation, so it is cast back to this class before the body is run
        // with Unit as its starting result.
        return ((SimpleControllerOneStateRebuild) (Object) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // With the Unit passed in by invoke there is no failure, so this passes through.
        ResultKt.throwOnFailure(obj);
        // This is a plain non-suspending call, so the lambda completes in one step.
        this.controller.requestModelBuild();
        return kotlin.Unit.INSTANCE;
    }
}
