/*
 * Coroutine body that, when run, asks the UgcRecentPlayOriginViewModel it was built with to fetch
 * recent UGC games again, passing true, and completes with Unit without suspending.
 */
package app.ugc.recent;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.editor.recentplay.UgcRecentPlayOriginViewModel$accountChangedCallback$1$1", f = "UgcRecentPlayOriginViewModel.kt", l = {}, m = "invokeSuspend")
public final class AccountChangedContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UgcRecentPlayOriginViewModel viewModel;

    public AccountChangedContinuation(UgcRecentPlayOriginViewModel viewModel, kotlin.coroutines.Continuation<? super AccountChangedContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        // A new instance per start keeps the same view model but takes the caller's completion.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new AccountChangedContinuation(this.viewModel, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to a scope but not used; the fresh instance runs immediately
        // with Unit.
        return ((AccountChangedContinuation) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the fetch, so no fetch happens then.
        kotlin.ResultKt.throwOnFailure(result);
        this.viewModel.fetchUgcRecentGame(true);
        return Unit.INSTANCE;
    }
}
