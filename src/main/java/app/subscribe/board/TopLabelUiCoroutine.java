/*
 * Coroutine body that, when run, sends one tracking call for a top label through SubscribeTracker
 * with the constant 8114, the fragment's tab info and the label. create builds a fresh instance
 * bound to the same fragment and label with the new completion. invoke creates one and runs its
 * invokeSuspend straight away. The body never suspends and returns Unit.
 */
package app.subscribe.board;

import app.core.SubscribeTracker;
import kotlin.ResultKt;
import com.meta.box.data.model.choice.GameLabel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.home.subscribe.board.HomeSubscribeBoardFragment$setTopLabelUi$2$1", f = "HomeSubscribeBoardFragment.kt", l = {}, m = "invokeSuspend")
public final class TopLabelUiCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeSubscribeBoardFragment fragment;
    public final GameLabel label;

    // Arity 2 matches the scope and completion parameters that invoke takes.
    public TopLabelUiCoroutine(HomeSubscribeBoardFragment fragment, GameLabel gameLabel, Continuation<? super TopLabelUiCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.label = gameLabel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TopLabelUiCoroutine(this.fragment, this.label, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TopLabelUiCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before any tracking happens.
        ResultKt.throwOnFailure(result);
        SubscribeTracker.trackTopLabel(8114, this.fragment.getTabInfo(), this.label);
        return Unit.INSTANCE;
    }
}
