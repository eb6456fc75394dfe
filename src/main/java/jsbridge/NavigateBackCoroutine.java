/*
 * Coroutine body that asks the helper's WebFragment to go back, logging the call first and
 * completing with Unit. Like the other bridge coroutines, create copies the captured helper into a
 * new instance, and invoke runs that instance's body right away.
 */
package jsbridge;

import com.meta.box.ui.web.WebFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import timber.log.Timber;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeHelper$navigateBack$2", f = "JsBridgeHelper.kt", l = {}, m = "invokeSuspend")
public final class NavigateBackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JsBridgeHelper helper;

    public NavigateBackCoroutine(JsBridgeHelper jsBridgeHelper, Continuation<? super NavigateBackCoroutine> continuation) {
        super(2, (Continuation) continuation);
        helper = jsBridgeHelper;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        // Only the helper is carried over; the new instance differs just in its continuation.
        return new NavigateBackCoroutine(helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NavigateBackCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure, so no navigation happens on a failed
        // resume.
        kotlin.ResultKt.throwOnFailure(result);
        Timber.d("navigateBack");
        // The fragment is read from the helper at run time, not when the coroutine is created.
        WebFragment webFragment = helper.getFragment();
        // WebFragment's synthetic $$delegatedProperties, which Java source cannot
        // reach; nothing reads it:
        // KProperty<Object>[] kPropertyArr = WebFragment.delegates;
        // Acts on whatever fragment the helper holds; there is no check that the fragment is
        // attached first.
        webFragment.onGoBack(1);
        return Unit.INSTANCE;
    }
}
