/*
 * Suspend lambda of arity one that asks MetaCore to kill one package for one user. create clones
 * the captured package name and user id onto a new completion. invoke runs the clone.
 * invokeSuspend performs the kill synchronously and never suspends.
 */
package app.delegate;

import core.client.MetaCore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.meta.virtual.MetaCoreDelegate$killApp$2", f = "IMetaCoreDelegate.kt", l = {}, m = "invokeSuspend")
public final class KillAppContinuation extends SuspendLambda implements Function1<Object, Object> {
    // Package to kill; copied unchanged by create.
    public final String $packageName;
    // User id passed with the package to MetaCore.killApp.
    public final int $userId;

    public KillAppContinuation(String packageName, int userId, Continuation<? super KillAppContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.$packageName = packageName;
        this.$userId = userId;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new KillAppContinuation(this.$packageName, this.$userId, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object completion) {
        return ((KillAppContinuation) (Object) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // The suspension marker is fetched but unused because nothing here suspends. throwOnFailure
    // rethrows a failed result before the kill is issued.
    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MetaCore.get().killApp(this.$packageName, this.$userId);
        return Unit.INSTANCE;
    }
}
