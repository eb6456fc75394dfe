/*
 * Coroutine body that applies a color string to the status bar of the helper's fragment. Its
 * result is whatever setStatusBarColor returns, not Unit, so callers of invoke get that value.
 */
package jsbridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$setStatusBarBgColor$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class SetStatusBarBgColorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsBridgeHelper helper;
    // Passed to setStatusBarColor unchanged; no parsing or check happens here.
    public final String color;

    public SetStatusBarBgColorCoroutine(JsBridgeHelper jsBridgeHelper, String colorValue, Continuation<? super SetStatusBarBgColorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        helper = jsBridgeHelper;
        color = colorValue;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // New instances keep the same helper and color and only change the continuation.
        return new SetStatusBarBgColorCoroutine(helper, color, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetStatusBarBgColorCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed incoming result before the fragment is touched.
        kotlin.ResultKt.throwOnFailure(result);
        return helper.getFragment().setStatusBarColor(color);
    }
}
