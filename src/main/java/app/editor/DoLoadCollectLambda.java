package app.editor;

import app.util.ResultKt;
import cw.Continuation;
import app.coroutine.CoroutineSingletons;
import ew.DebugMetadata;
import ew.SuspendLambda;
import lw.Function2;
import yv.Unit;

/**
 * Suspend predicate that hands back the boolean it is invoked with.
 */
@DebugMetadata(c = "com.meta.box.ui.main.EditorGameLoadInteractor$doLoad$3", f = "EditorGameLoadInteractor.kt", l = {}, m = "invokeSuspend")
public final class DoLoadCollectLambda extends SuspendLambda implements Function2 {
    public boolean value;

    public DoLoadCollectLambda(Continuation<? super DoLoadCollectLambda> continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gets a fresh instance, so concurrent invocations never share value.
        DoLoadCollectLambda doLoadCollectLambda = new DoLoadCollectLambda((Continuation) continuation);
        doLoadCollectLambda.value = (Boolean) obj;
        return (Continuation<Unit>) (Continuation) doLoadCollectLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Boolean first argument fails here with ClassCastException.
        return ((DoLoadCollectLambda) (Object) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing suspends here; true in gives true out.
        return this.value;
    }
}
