/*
 * Logs a page-view event each time a ViewPager2 page is selected, one event for position 0 and
 * another for every other position, e.g. position 2 logs SHOW_PAGE_OTHER.
 */
package archived;

import androidx.viewpager2.widget.ViewPager2;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;

public final class PageSelectedTracker extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        EventTracker.trackEvent(position == 0 ? EventCatalog.SHOW_PAGE_FIRST : EventCatalog.SHOW_PAGE_OTHER);
    }
}
