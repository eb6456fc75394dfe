/*
 * Suspend lambda of arity one that asks MetaCore to delete one package's user data cache. create
 * copies the captured package name into a fresh instance bound to a new completion. invoke runs
 * that copy. invokeSuspend does the work synchronously and never suspends.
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

@DebugMetadata(c = "com.meta.virtual.MetaCoreDelegate$deleteUserDataCache$2", f = "IMetaCoreDelegate.kt", l = {}, m = "invokeSuspend")
public final class DeleteUserDataCacheContinuation extends SuspendLambda implements Function1<Object, Object> {
    // Package whose cache is deleted; it is carried into every copy that create makes.
    public final String $packageName;

    public DeleteUserDataCacheContinuation(String packageName, Continuation<? super DeleteUserDataCacheContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.$packageName = packageName;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteUserDataCacheContinuation(this.$packageName, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object completion) {
        return ((DeleteUserDataCacheContinuation) (Object) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // The suspension marker is read but not used, because the body has no suspension point.
    // throwOnFailure rethrows a failed result before any deletion.
    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MetaCore.get().deleteUserDataCache(this.$packageName);
        return Unit.INSTANCE;
    }
}
