/*
 * Connects rating-bar events to the publish-appraise fragment. Rating changes refresh the
 * fragment's rating description, and a confirmed rating is reported as the rating-click analytics
 * event.
 */
package com.meta.box.ui.detail.appraise.publish;

import com.meta.box.ui.view.RatingView;
import com.meta.pandora.data.entity.Event;

import java.util.Map;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;

import kotlin.reflect.KProperty;

public final class PublishAppraiseRatingListener implements RatingView.OnRatingChangeListener {
    public final PublishGameAppraiseFragment fragment;

    public PublishAppraiseRatingListener(PublishGameAppraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(float f) {
        // The cast truncates the float, so a rating of 4.5 updates the description for 4.
        this.fragment.updateRatingDesc((int) f);
    }

    @Override
    public final void onRatingConfirmed() {
        EventTracker eventTracker = EventTracker.INSTANCE;
        Event event = EventCatalog.APPRAISE_RATING_CLICK;
        // The extra parameters are read at confirm time, not when the listener is built, so the
        // event carries whatever the holder contains then.
        Map value = (Map) this.fragment.getExtraParams().getValue();
        eventTracker.getClass();
        EventTracker.trackWithMap(event, value);
    }
}
