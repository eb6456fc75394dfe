/*
 * Coroutine body that asks the helper's game interactor to refresh dress-up data and completes
 * with Unit; it does not suspend.
 */
package jsbridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$refreshUserDressUp$1", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class RefreshUserDressUpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Shared with every copy that create makes; the interactor is looked up from it only when the
    // body runs.
    public final JsBridgeHelper helper;

    public RefreshUserDressUpCoroutine(JsBridgeHelper jsBridgeHelper, Continuation<? super RefreshUserDressUpCoroutine> continuation) {
        super(2, (Continuation) continuation);
        helper = jsBridgeHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new RefreshUserDressUpCoroutine(helper, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Builds a fresh instance for the completion through create and runs its body at once with
        // Unit.
        return ((RefreshUserDressUpCoroutine) (Object) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so refreshDressUp runs only on a
        // successful resume.
        kotlin.ResultKt.throwOnFailure(obj);
        helper.getGameInteractor().refreshDressUp();
        return Unit.INSTANCE;
    }
}
