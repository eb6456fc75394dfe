package jsbridge;

import cw.Continuation;
import app.coroutine.CoroutineSingletons;
import ew.DebugMetadata;
import ew.SuspendLambda;
import lw.Function2;
import coroutines.CoroutineScope;
import yv.Unit;

/**
 * Bridge block that sets the web fragment's status bar dark flag.
 */
@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$setStatusBarTextColor$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class SetStatusBarTextColorCoroutine extends SuspendLambda implements Function2 {
    public final boolean isDark;
    public final JsBridgeHelper helper;

    public SetStatusBarTextColorCoroutine(JsBridgeHelper jsBridgeHelper, boolean dark, Continuation<? super SetStatusBarTextColorCoroutine> continuation) {
        super(2, continuation);
        helper = jsBridgeHelper;
        isDark = dark;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // The flag is copied into each new instance, so a restarted block applies the same value.
        return new SetStatusBarTextColorCoroutine(helper, isDark, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((SetStatusBarTextColorCoroutine) create((CoroutineScope) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        bs.b.t(obj);
        // isDark is passed through unchanged.
        helper.fragment.setStatusBarDark(isDark);
        return Unit.INSTANCE;
    }
}
