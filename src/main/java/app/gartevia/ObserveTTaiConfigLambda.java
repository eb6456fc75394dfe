package app.gartevia;

import com.meta.box.data.interactor.TTaiInteractor;

import cw.Continuation;
import app.coroutine.CoroutineSingletons;
import ew.DebugMetadata;
import ew.SuspendLambda;
import lw.Function2;
import app.util.PayUtils;
import yv.Unit;

@DebugMetadata(c = "com.meta.box.function.intermodal.GarteViaGuideProcessor$loadTTaiConfig$2", f = "GarteViaGuideProcessor.kt", l = {}, m = "invokeSuspend")
public final class ObserveTTaiConfigLambda extends SuspendLambda implements Function2 {
    public ObserveTTaiConfigLambda(Continuation<? super ObserveTTaiConfigLambda> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
// kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ObserveTTaiConfigLambda((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveTTaiConfigLambda) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
// kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        PayUtils.throwIfError(obj);
        ((TTaiInteractor) GarteViaGuideProcessor.dataInteractor.getValue()).publicConfigs.observeForever(GarteViaGuideProcessor.helper);
        return Unit.INSTANCE;
    }
}
