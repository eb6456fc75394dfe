/*
 * A suspending block bound to one FileChooserWebChromeClient that calls its launchCamera when run
 * and finishes with Unit. It never suspends. create makes a fresh copy holding the same client,
 * and invoke runs that copy at once; the scope it is given is only cast.
 */
package app.webview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.ui.web.webclients.DefaultWebChromeClient$startTakePicture$2$1", f = "DefaultWebChromeClient.kt", l = {}, m = "invokeSuspend")
public final class StartTakePictureCallbackLambda extends SuspendLambda implements Function2 {
    public final FileChooserWebChromeClient callback;

    public StartTakePictureCallbackLambda(FileChooserWebChromeClient fileChooserWebChromeClient, Continuation<? super StartTakePictureCallbackLambda> continuation) {
        super(2, (Continuation) continuation);
        this.callback = fileChooserWebChromeClient;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartTakePictureCallbackLambda(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartTakePictureCallbackLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the result is rethrown before the camera is launched, so
        // launchCamera runs only on a normal start.
        ResultKt.throwOnFailure(result);
        int requestCode = FileChooserWebChromeClient.REQUEST_CODE;
        this.callback.launchCamera();
        return Unit.INSTANCE;
    }
}
