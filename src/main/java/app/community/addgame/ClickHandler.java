/*
 * Records the search-input analytics event each time the view it is attached to is clicked.
 */
package app.community.addgame;

import android.view.View;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;

public final class ClickHandler implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // 点击时记录埋点事件
        EventTracker.trackEvent(EventCatalog.SEARCH_INPUT_EVENT);
    }
}
