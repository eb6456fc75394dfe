/*
 * A four-argument suspend function whose three value arguments are ignored. Each call builds a
 * fresh instance bound to the given continuation and runs its body at once. The body requests a
 * model build on the held MetaEpoxyController and returns Unit without suspending.
 */
package app.ui.epoxy;

import com.meta.box.ui.core.views.MetaEpoxyController;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

// Suspend lambda that asks the controller to rebuild its models.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.core.views.MetaEpoxyControllerKt$simpleController$15$1", f = "MetaEpoxyController.kt", l = {}, m = "invokeSuspend")
public final class SimpleControllerThreeStateRebuild extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {

    public final MetaEpoxyController controller;

    public SimpleControllerThreeStateRebuild(MetaEpoxyController controller, kotlin.coroutines.Continuation<? super SimpleControllerThreeStateRebuild> continuation) {
        // Arity 4 counts the three values plus the continuation.
        super(4, (kotlin.coroutines.Continuation) continuation);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object continuationArg) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationArg;
        // The first three arguments are dropped and only the last, the continuation, is kept. Unit
        // is passed as the result so there is no failure to rethrow.
        return new SimpleControllerThreeStateRebuild(this.controller, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This only rethrows when the result holds a failure, which the Unit from invoke never
        // does.
        ResultKt.throwOnFailure(obj);
        // This call does not suspend, so the body always returns Unit.
        this.controller.requestModelBuild();
        return kotlin.Unit.INSTANCE;
    }
}
