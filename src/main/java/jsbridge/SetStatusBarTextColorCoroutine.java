/*
 * Coroutine body that tells the helper's fragment whether the status bar should be dark, using the
 * flag captured at construction, and completes with Unit.
 */
package jsbridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$setStatusBarTextColor$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class SetStatusBarTextColorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Copied into every instance that create makes and passed straight to setStatusBarDark.
    public final boolean isDark;
    public final JsBridgeHelper helper;

    public SetStatusBarTextColorCoroutine(JsBridgeHelper jsBridgeHelper, boolean dark, Continuation<? super SetStatusBarTextColorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        helper = jsBridgeHelper;
        isDark = dark;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // Each call yields a new instance bound to the given continuation, with the same helper
        // and flag.
        return new SetStatusBarTextColorCoroutine(helper, isDark, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the new instance's body at once with Unit, so the call returns Unit.
        return ((SetStatusBarTextColorCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        helper.getFragment().setStatusBarDark(isDark);
        return Unit.INSTANCE;
    }
}
