/*
 * Focus counterpart of ClickHandler that records the same search-input analytics event, but only
 * on gaining focus, so losing focus records nothing.
 */
package app.community.addgame;

import android.view.View;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;

public final class FocusHandler implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // 获得焦点时记录埋点事件
        if (hasFocus) {
            EventTracker.trackEvent(EventCatalog.SEARCH_INPUT_EVENT);
        }
    }
}
