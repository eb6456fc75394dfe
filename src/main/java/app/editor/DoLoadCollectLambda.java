/*
 * Suspend lambda of two arguments that returns its Boolean argument unchanged, so a flow operator
 * can use it as a predicate. invoke first builds a fresh instance through create, which stores the
 * Boolean in value, and then runs invokeSuspend on that instance. invokeSuspend rethrows a failed
 * resumption result and otherwise returns the stored value. The first argument must be a Boolean,
 * or the casts fail with ClassCastException.
 */
package app.editor;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.main.EditorGameLoadInteractor$doLoad$3", f = "EditorGameLoadInteractor.kt", l = {}, m = "invokeSuspend")
public final class DoLoadCollectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Written only by create; invokeSuspend on an instance that create did not build returns
    // false.
    public boolean value;

    public DoLoadCollectLambda(Continuation<? super DoLoadCollectLambda> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DoLoadCollectLambda doLoadCollectLambda = new DoLoadCollectLambda((Continuation) continuation);
        doLoadCollectLambda.value = (Boolean) obj;
        return (Continuation<Unit>) (Continuation) doLoadCollectLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DoLoadCollectLambda) (Object) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return this.value;
    }
}
