/*
 * Coroutine body that hands an already computed Boolean DataResult to a callback. The result and
 * the callback are captured at construction. create copies them into a new instance for each
 * start, and invoke builds that instance and runs it. invokeSuspend checks the resume value for a
 * failure and then calls the callback once with the captured result; nothing in it suspends.
 */
package app.chat2;

import com.meta.box.data.base.DataResult;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.ui.friend.conversation.ConversationViewModel$checkMessage$1$1$1", f = "ConversationViewModel.kt", l = {}, m = "invokeSuspend")
public final class CheckMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<DataResult<Boolean>, Unit> $callback;
    public final DataResult<Boolean> $result;

    public CheckMessageAction(DataResult dataResult, Continuation continuation, Function1 function1) {
        // The arity 2 passed to super matches the two-argument invoke.
        super(2, continuation);
        this.$callback = function1;
        this.$result = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Function1<DataResult<Boolean>, Unit> function1 = this.$callback;
        CheckMessageAction checkMessageAction = new CheckMessageAction(this.$result, continuation, function1);
        return (Continuation<Unit>) (Continuation) checkMessageAction;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast but not kept, because create ignores it. The body always starts with
        // Unit as its resume value.
        return ((CheckMessageAction) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the resume value holds a failure, so in that case the
        // callback is never called.
        ResultKt.throwOnFailure(result);
        // The captured result is passed on unchanged, whether it reports success or failure.
        this.$callback.invoke(this.$result);
        return Unit.INSTANCE;
    }
}
