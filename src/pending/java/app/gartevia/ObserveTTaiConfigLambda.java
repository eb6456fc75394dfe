/*
 * Coroutine body with no suspension points that registers GarteViaGuideProcessor.helper as a
 * permanent observer of the TTaiInteractor's publicConfigs LiveData. It never suspends, so it
 * finishes in a single step with Unit.
 */
package app.gartevia;

import com.meta.box.data.interactor.TTaiInteractor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.function.intermodal.GarteViaGuideProcessor$loadTTaiConfig$2", f = "GarteViaGuideProcessor.kt", l = {}, m = "invokeSuspend")
public final class ObserveTTaiConfigLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // The arity 2 matches Function2: a receiver object and a continuation.
    public ObserveTTaiConfigLambda(Continuation<? super ObserveTTaiConfigLambda> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
// kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance for each start, and the unused receiver is not kept.
        return (Continuation<Unit>) (Continuation) new ObserveTTaiConfigLambda((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke creates a new instance and runs its body immediately with Unit.
        return ((ObserveTTaiConfigLambda) (Continuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
// kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result. The observeForever call that follows must run on the
        // main thread. It has no lifecycle owner, so helper stays registered until it is removed.
        // If publicConfigs already holds a value, that value is delivered at once.
        ResultKt.throwOnFailure(obj);
        ((TTaiInteractor) GarteViaGuideProcessor.dataInteractor.getValue()).publicConfigs.observeForever(GarteViaGuideProcessor.helper);
        return Unit.INSTANCE;
    }
}
