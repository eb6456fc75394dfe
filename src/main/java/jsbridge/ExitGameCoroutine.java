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
@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$exitGame$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class ExitGameCoroutine extends SuspendLambda implements Function2 {
    public final JsBridgeHelper helper;

    public ExitGameCoroutine(JsBridgeHelper jsBridgeHelper, Continuation<? super ExitGameCoroutine> continuation) {
        super(2, continuation);
        helper = jsBridgeHelper;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ExitGameCoroutine(helper, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Each invoke builds a fresh instance through create and starts it with Unit, so no
        // instance runs twice.
        return ((ExitGameCoroutine) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        bs.b.t(obj);
        oy.a_2.a.a("memberRechargeInGarvoBexClose  " + helper.getActivity());
        // Requires the helper to still have an activity, because the result is used without a
        // check.
        helper.getActivity().finish();
        return Unit.INSTANCE;
    }
}
