/*
 * Coroutine body that logs and then finishes the activity held by a JsBridgeHelper, completing
 * with Unit; its body is the same as ExitGameCoroutine's.
 */
package jsbridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import timber.log.Timber;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$memberRechargeInGarvoBexClose$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class MemberRechargeCloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsBridgeHelper helper;

    // The arity 2 matches the Function2 it implements: a scope and a completion.
    public MemberRechargeCloseCoroutine(JsBridgeHelper jsBridgeHelper, Continuation<? super MemberRechargeCloseCoroutine> continuation) {
        super(2, (Continuation) continuation);
        helper = jsBridgeHelper;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // Returns a new instance for the given continuation that shares this helper.
        return new MemberRechargeCloseCoroutine(helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance for the completion through create and runs it at once with Unit.
        return ((MemberRechargeCloseCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The activity is read once for the log and again for finish.
        Timber.d("memberRechargeInGarvoBexClose  " + helper.getActivity());
        helper.getActivity().finish();
        return Unit.INSTANCE;
    }
}
