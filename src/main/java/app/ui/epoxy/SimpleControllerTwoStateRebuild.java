/*
 * A three-argument suspend function whose two value arguments are ignored. Each call builds a
 * fresh instance bound to the given continuation and runs its body at once. The body requests a
 * model build on the held MetaEpoxyController and returns Unit without suspending.
 */
package app.ui.epoxy;

import com.meta.box.ui.core.views.MetaEpoxyController;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

// Suspend lambda that asks the controller to rebuild its models.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.core.views.MetaEpoxyControllerKt$simpleController$13$1", f = "MetaEpoxyController.kt", l = {}, m = "invokeSuspend")
public final class SimpleControllerTwoStateRebuild extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

    public final MetaEpoxyController controller;

    public SimpleControllerTwoStateRebuild(MetaEpoxyController controller, kotlin.coroutines.Continuation<? super SimpleControllerTwoStateRebuild> continuation) {
        // Arity 3 counts the two values plus the continuation.
        super(3, (kotlin.coroutines.Continuation) continuation);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object continuationArg) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationArg;
        // Both value arguments are dropped and only the continuation is kept. Starting with Unit
        // leaves no failure to rethrow.
        return new SimpleControllerTwoStateRebuild(this.controller, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This passes through for the Unit supplied by invoke.
        ResultKt.throwOnFailure(obj);
        // This is a plain call, so the lambda finishes in one step rather than suspending.
        this.controller.requestModelBuild();
        return kotlin.Unit.INSTANCE;
    }
}
