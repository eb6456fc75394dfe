package jsbridge;

import cw.Continuation;
import app.coroutine.CoroutineSingletons;
import ew.DebugMetadata;
import ew.SuspendLambda;
import lw.Function2;
import coroutines.CoroutineScope;
import yv.Unit;

/**
 * Bridge block that logs, then finishes the helper's activity.
 */
@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$memberRechargeInGarvoBexClose$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class MemberRechargeCloseCoroutine extends SuspendLambda implements Function2 {
    public final JsBridgeHelper helper;

    public MemberRechargeCloseCoroutine(JsBridgeHelper jsBridgeHelper, Continuation<? super MemberRechargeCloseCoroutine> continuation) {
        super(2, continuation);
        helper = jsBridgeHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new MemberRechargeCloseCoroutine(helper, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // A fresh instance is created on every invoke and started with Unit.
        return ((MemberRechargeCloseCoroutine) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        bs.b.t(obj);
        oy.a_2.a.a(androidx.lifecycle.i_2.d("memberRechargeInGarvoBexClose  ", helper.getActivity()));
        // The activity is read twice with no null check, so the helper must stay attached for both
        // reads.
        helper.getActivity().finish();
        return Unit.INSTANCE;
    }
}
