/*
 * Runs as a coroutine body with no suspension points. It asks Glide to preload the current guide's
 * GIF into the disk cache and attaches PreloadImageListener, which shows the guide view once the
 * image is ready. Nothing is loaded when MetaLoginBroadcastManager holds no application. The
 * guide's image URL is read at run time, so a guide replaced before this runs decides which image
 * is fetched.
 */
package app.gartevia;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.meta.box.data.model.pay.GarteViaGuide;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.function.intermodal.GarteViaGuideProcessor$queryGameRechargeLog$1$1$1", f = "GarteViaGuideProcessor.kt", l = {}, m = "invokeSuspend")
public final class PreloadImageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The arity 2 matches Function2: a receiver object and a continuation.
    public PreloadImageAction(Continuation<? super PreloadImageAction> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
// kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance for each start. The receiver obj is not kept, because the body
        // never uses it.
        return (Continuation<Unit>) (Continuation) new PreloadImageAction((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke creates a new instance and runs its body immediately with Unit as the
        // initial result.
        return ((PreloadImageAction) (Continuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
// kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, that exception is rethrown here.
        ResultKt.throwOnFailure(obj);
        GarteViaGuideProcessor garteViaGuideProcessor = GarteViaGuideProcessor.INSTANCE;
        Application application = MetaLoginBroadcastManager.application;
        // With no application there is no Glide context, so the function returns Unit without
        // preloading.
        if (application != null) {
            RequestBuilder<GifDrawable> builder = Glide.with(application).asGif();
            // A missing guide passes a null model to load. DiskCacheStrategy.DATA keeps the
            // downloaded GIF bytes, so a later load of the same URL can be served from disk.
            GarteViaGuide garteViaGuide = GarteViaGuideProcessor.INSTANCE.getGuide();
            ((RequestBuilder) builder.load(garteViaGuide != null ? garteViaGuide.getImageUrl() : null).diskCacheStrategy(DiskCacheStrategy.DATA)).listener(new PreloadImageListener()).preload();
        }
        return Unit.INSTANCE;
    }
}
