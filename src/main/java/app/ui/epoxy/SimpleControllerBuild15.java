package app.ui.epoxy;

import com.meta.box.ui.core.views.MetaEpoxyController;

import app.coroutine.CoroutineSingletons;
import app.util.PayUtils;

// Suspend lambda that asks the controller to rebuild its models.
@internal.DebugMetadata(c = "com.meta.box.ui.core.views.MetaEpoxyControllerKt$simpleController$15$1", f = "MetaEpoxyController.kt", l = {}, m = "invokeSuspend")
public final class SimpleControllerBuild15 extends internal.SuspendLambda implements functions.FourArgFunction {

    public final MetaEpoxyController controller;

    public SimpleControllerBuild15(MetaEpoxyController controller, continuations.Continuation<? super SimpleControllerBuild15> continuation) {
        // Arity 4 matches FourArgFunction: three values plus the continuation.
        super(4, continuation);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object continuationArg) {
        continuations.Continuation continuation = (continuations.Continuation) continuationArg;
        // All three values are ignored, and a fresh instance runs with the given continuation.
        return new SimpleControllerBuild15(this.controller, continuation).invokeSuspend(core.Unit.INSTANCE);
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
