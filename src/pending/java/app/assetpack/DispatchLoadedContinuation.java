/*
 * Coroutine body that reports a loaded asset pack by calling the listener's onLoaded with the pack
 * name. invoke builds a fresh instance tied to the given completion through create, then runs it
 * at once. invokeSuspend never suspends: it rethrows a failed result, then calls the listener and
 * returns Unit.
 */
package app.assetpack;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.assetpack.MetaAssetPack$dispatchLoaded$1$1$1", f = "MetaAssetPack.kt", l = {}, m = "invokeSuspend")
public final class DispatchLoadedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String name;

    public final AssetPack.LoadListener listener;

    // Arity 2 matches the two-argument invoke.
    public DispatchLoadedContinuation(AssetPack.LoadListener listener, String name, Continuation<? super DispatchLoadedContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.name = name;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DispatchLoadedContinuation) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Copies the listener and name into a new instance, so each invocation runs on its own
        // continuation.
        return (Continuation<Unit>) (Continuation) new DispatchLoadedContinuation(this.listener, this.name, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failure, its exception is thrown before the listener is
        // called.
        ResultKt.throwOnFailure(obj);
        DispatchLoadedContinuation.this.listener.onLoaded(DispatchLoadedContinuation.this.name);
        return Unit.INSTANCE;
    }
}
