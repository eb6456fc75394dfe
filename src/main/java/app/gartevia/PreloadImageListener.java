/*
 * Glide listener for the guide image preload. A failed load is only logged. A ready image leads to
 * a GarteViaFendaRen view being built with RechargeGuideViewListener as its lifecycle callback.
 * That view is shown over the activity held in MetaLoginBroadcastManager, with the guide's image
 * URL as its only parameter. Both callbacks return true, so Glide treats the event as handled.
 */
package app.gartevia;

import android.app.Activity;
import android.app.Application;

import com.meta.box.data.model.pay.GarteViaGuide;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import fendaren.GarteViaFendaRen;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import timber.log.Timber;

public final class PreloadImageListener implements RequestListener {
    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Timber.i("preload fail.");
        // Returning true tells Glide the failure is handled, so the target's own failure callback
        // is not invoked.
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Timber.i("preload success.");
        GarteViaGuideProcessor garteViaGuideProcessor = GarteViaGuideProcessor.INSTANCE;
        Application application = MetaLoginBroadcastManager.application;
        if (application != null) {
            GarteViaFendaRen garteViaFendaRen = new GarteViaFendaRen(application);
            // Show and close events from this view go to RechargeGuideViewListener, which persists
            // the show counts.
            garteViaFendaRen.lifecycleCallback = new RechargeGuideViewListener();
            Reference reference = MetaLoginBroadcastManager.activityRef;
            // The stored reference may be null or already cleared, and either case yields a null
            // activity.
            Activity activity = reference != null ? (Activity) reference.get() : null;
            Reference activityReference = new WeakReference(activity);
            GarteViaGuide garteViaGuide = GarteViaGuideProcessor.INSTANCE.getGuide();
            // The value is null when the guide was cleared after the preload started.
            HashMap params = kotlin.collections.MapsKt.hashMapOf(kotlin.TuplesKt.to("image_url", garteViaGuide != null ? garteViaGuide.getImageUrl() : null));
            // With no live activity the view is created but show is never called.
            if (activityReference.get() != null) {
                garteViaFendaRen.show(params, (Activity) activityReference.get(), application);
            }
        }
        return true;
    }
}
