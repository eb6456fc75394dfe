package app.ui.epoxy;

import com.meta.box.ui.core.views.MetaEpoxyController;

import app.coroutine.CoroutineSingletons;
import app.util.PayUtils;

// Suspend lambda that asks the controller to rebuild its models.
@internal.DebugMetadata(c = "com.meta.box.ui.core.views.MetaEpoxyControllerKt$simpleController$11$1", f = "MetaEpoxyController.kt", l = {}, m = "invokeSuspend")
public final class SimpleControllerBuild11 extends internal.SuspendLambda implements functions.Function2 {

    public final MetaEpoxyController controller;

    public SimpleControllerBuild11(MetaEpoxyController controller, continuations.Continuation<? super SimpleControllerBuild11> continuation) {
        // Arity 2 matches Function2: one value plus the continuation.
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final continuations.Continuation<core.Unit> create(Object obj, continuations.Continuation<?> continuation) {
        // Each run gets a fresh instance sharing the same controller; obj is dropped.
        return (continuations.Continuation<core.Unit>) (continuations.Continuation) new SimpleControllerBuild11(this.controller, (continuations.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SimpleControllerBuild11) (Object) create(obj, (continuations.Continuation) continuation)).invokeSuspend(core.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unused: the body never suspends and always returns Unit.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before the rebuild, so a throw here skips requestModelBuild.
        PayUtils.throwOnFailure(obj);
        this.controller.requestModelBuild();
        return core.Unit.INSTANCE;
    }
}
