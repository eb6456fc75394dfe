/*
 * A suspending block with no captured state. It shows the camera-permission-denied toast from a
 * string resource and finishes with Unit without suspending.
 */
package app.webview;

import android.os.Handler;

import com.meta.box.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.util6.ToastUtil2;

import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.ui.web.webclients.DefaultWebChromeClient$startTakePicture$1$1", f = "DefaultWebChromeClient.kt", l = {}, m = "invokeSuspend")
public final class StartTakePictureLambda extends SuspendLambda implements Function2 {

    public StartTakePictureLambda(Continuation<? super StartTakePictureLambda> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartTakePictureLambda(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance directly instead of going through create. Neither
        // captures anything, so the outcome is the same.
        return new StartTakePictureLambda((Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the toast is shown.
        ResultKt.throwOnFailure(result);
        Handler handler = ToastUtil2.mainHandler;
        // The text comes from a string resource, so it follows the device's locale.
        ToastUtil2.showToastRes(R.string.web_camera_permission_denied);
        return Unit.INSTANCE;
    }
}
