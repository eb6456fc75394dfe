/*
 * Continuation for a JsBridgeApi suspend function. On each resume it saves the result, sets the
 * top bit of label and re-enters JsBridgeApi.invokeMethod with the api, two null arguments and
 * itself as the continuation.
 */
package jsbridge;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.web.jsinterfaces.JsBridgeApi", f = "JsBridgeApi.kt", l = {153}, m = "execTargetMethod")
public final class ExecTargetMethodContinuation extends ContinuationImpl {
    public final JsBridgeApi api;

    public int label;
    public Object result;

    public ExecTargetMethodContinuation(JsBridgeApi jsBridgeApi, Continuation<? super ExecTargetMethodContinuation> continuation) {
        super((Continuation) continuation);
        api = jsBridgeApi;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The lower bits of label are kept; only the sign bit is added.
        label |= Integer.MIN_VALUE;
        return JsBridgeApi.invokeMethod(api, null, null, this);
    }
}
