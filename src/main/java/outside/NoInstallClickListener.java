/*
 * On click, records the NO_INSTALL_CLICK event first, then calls
 * FloatViewRegistry.updateVisibility with key "NO_INSTALL" and false.
 */
package outside;

import android.view.View;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import floatwindow2.FloatViewRegistry;

public final class NoInstallClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        EventTracker.trackEvent(EventCatalog.NO_INSTALL_CLICK);
        FloatViewRegistry.updateVisibility("NO_INSTALL", false);
    }
}
