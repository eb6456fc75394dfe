/*
 * Coroutine body that registers the fragment's scroll listener as a global layout listener on the
 * parent content view from the fragment's binding. create builds a fresh instance bound to the
 * same fragment, and invoke starts it once with Unit. The body finishes in one step without
 * suspending.
 */
package app.choice;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.home.subscribe.HomeSubscribeTabFragment$submitData$1$1", f = "HomeSubscribeTabFragment.kt", l = {}, m = "invokeSuspend")
public final class SubmitDataContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SubscribeTabFragment owner;
    public SubmitDataContinuation(SubscribeTabFragment owner, kotlin.coroutines.Continuation<? super SubmitDataContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SubmitDataContinuation(owner, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubmitDataContinuation) (Object) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resumed result before the view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // The listener stays registered on the observer after this body returns; nothing here
        // removes it, and each run adds it again.
        this.owner.getBinding().clParentContent.getViewTreeObserver().addOnGlobalLayoutListener(owner.getScrollListener());
        return kotlin.Unit.INSTANCE;
    }
}
