/*
 * Coroutine body that finishes the activity held by a JsBridgeHelper, logging it first. It does no
 * suspending work and completes with Unit.
 */
package jsbridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import timber.log.Timber;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$exitGame$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class ExitGameCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsBridgeHelper helper;

    public ExitGameCoroutine(JsBridgeHelper jsBridgeHelper, Continuation<? super ExitGameCoroutine> continuation) {
        super(2, (Continuation) continuation);
        helper = jsBridgeHelper;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new ExitGameCoroutine(helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a fresh instance for the completion and runs its body right away with Unit as
        // the result.
        return ((ExitGameCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure, before the activity is touched.
        kotlin.ResultKt.throwOnFailure(result);
        Timber.d("memberRechargeInGarvoBexClose  " + helper.getActivity());
        helper.getActivity().finish();
        return Unit.INSTANCE;
    }
}
