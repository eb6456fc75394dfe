/*
 * Connects rating-bar events to the appraise dialog. Each rating change updates the dialog's
 * description text. Confirming a rating sends one analytics event built from the dialog's own
 * parameters.
 */
package com.meta.box.ui.detail.appraise.dialog;

import com.meta.box.ui.view.RatingView;
import com.meta.pandora.data.entity.Event;

import java.util.Map;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;


public final class AppraiseDialogRatingListener implements RatingView.OnRatingChangeListener {
    public final GameAppraiseDialog dialog;

    public AppraiseDialogRatingListener(GameAppraiseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(float f) {
        // The cast truncates the float toward zero, so a 3.5-star rating selects the description
        // for 3.
        this.dialog.updateAppraiseDesc((int) f);
    }

    @Override
    public final void onRatingConfirmed() {
        EventTracker eventTracker = EventTracker.INSTANCE;
        Event event = EventCatalog.APPRAISE_RATING_CLICK;
        Map value = (Map) this.dialog.getAnalyticsParams();
        eventTracker.getClass();
        EventTracker.trackWithMap(event, value);
    }
}
