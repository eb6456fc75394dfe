/*
 * Coroutine body that takes a URL string and, only when a forced refresh was requested, posts a
 * MainThreadDispatcher to the view model's result callbacks, carrying whether that URL is
 * non-blank. create copies the view model and the flag into a fresh instance and stores its
 * incoming value in url. invoke builds that instance and runs invokeSuspend once, returning Unit
 * whatever the body returns. The body never suspends.
 */
package app.friend2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.text.StringsKt;

@DebugMetadata(c = "com.meta.box.ui.im.friendadd.AddFriendViewModel$getQrCodeUrl$1", f = "AddFriendViewModel.kt", l = {}, m = "invokeSuspend")
public final class QrCodeUrlLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean forceRefresh;
    // Set only by create from its first argument, and read back as a String in invokeSuspend.
    public Object url;
    public final AddFriendViewModel viewModel;

    public QrCodeUrlLoader(AddFriendViewModel addFriendViewModel, boolean forceRefresh, Continuation<? super QrCodeUrlLoader> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = addFriendViewModel;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        QrCodeUrlLoader qrCodeUrlLoader = new QrCodeUrlLoader(this.viewModel, this.forceRefresh, (Continuation) continuation);
        qrCodeUrlLoader.url = obj;
        return (Continuation) qrCodeUrlLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        QrCodeUrlLoader qrCodeUrlLoader = (QrCodeUrlLoader) (Object) create(str, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        qrCodeUrlLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows right away if the resumed result carries a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        String url = (String) this.url;
        // Example: null or "   " gives false, and "abc" gives true.
        boolean hasUrl = (url == null || StringsKt.isBlank(url)) ? false : true;
        AddFriendViewModel addFriendViewModel = this.viewModel;
        // Throws NullPointerException here if the view model is null.
        addFriendViewModel.getClass();
        // Without forceRefresh the computed flag is dropped and nothing is posted.
        if (this.forceRefresh) {
            addFriendViewModel.getResultCallbacks().runOnMainThread(new MainThreadDispatcher(hasUrl));
        }
        return Unit.INSTANCE;
    }
}
