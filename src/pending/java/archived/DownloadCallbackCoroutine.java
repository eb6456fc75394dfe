/*
 * Runs once after a game download succeeds in ArchivedBaseFragment and sets the fragment's
 * progress to 100 with a false flag. create builds a fresh instance tied to the same fragment, and
 * invoke creates one and runs it at once. invokeSuspend does the work without ever suspending and
 * returns Unit.
 */
package archived;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.archived.ArchivedBaseFragment$downloadGameCallback$1$onSucceed$1", f = "ArchivedBaseFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadCallbackCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final /* synthetic */ ArchivedBaseFragment this$0;

    public DownloadCallbackCoroutine(ArchivedBaseFragment archivedBaseFragment, Continuation<? super DownloadCallbackCoroutine> continuation) {
        // Arity 2 matches Function2, which takes a coroutine scope plus the continuation.
        super(2, (Continuation) continuation);
        this.this$0 = archivedBaseFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The first argument, the scope, is not kept; only the fragment carries over to the new
        // instance.
        return (Continuation<Unit>) (Continuation) new DownloadCallbackCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DownloadCallbackCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any progress is changed.
        ResultKt.throwOnFailure(result);
        int index = ArchivedBaseFragment.DEFAULT_INDEX;
        this.this$0.updateProgress(100, false);
        return Unit.INSTANCE;
    }
}
