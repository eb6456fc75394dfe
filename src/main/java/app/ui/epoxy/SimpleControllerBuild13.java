package app.ui.epoxy;

import com.meta.box.ui.core.views.MetaEpoxyController;

import app.coroutine.CoroutineSingletons;
import app.util.PayUtils;

// Suspend lambda that asks the controller to rebuild its models.
@internal.DebugMetadata(c = "com.meta.box.ui.core.views.MetaEpoxyControllerKt$simpleController$13$1", f = "MetaEpoxyController.kt", l = {}, m = "invokeSuspend")
public final class SimpleControllerBuild13 extends internal.SuspendLambda implements functions.Function3 {

    public final MetaEpoxyController controller;

    public SimpleControllerBuild13(MetaEpoxyController controller, continuations.Continuation<? super SimpleControllerBuild13> continuation) {
        // Arity 3 matches Function3: two values plus the continuation.
        super(3, continuation);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object continuationArg) {
        continuations.Continuation continuation = (continuations.Continuation) continuationArg;
        // Both values are ignored, and a fresh instance runs with the given continuation.
        return new SimpleControllerBuild13(this.controller, continuation).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unused: the body never suspends and always returns Unit.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A throw here skips the rebuild.
        PayUtils.throwOnFailure(obj);
        this.controller.requestModelBuild();
        return core.Unit.INSTANCE;
    }
}
