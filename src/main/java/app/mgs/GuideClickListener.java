/*
 * Handles clicks for two kinds of guide view. Kind 0 only reads a static field of
 * MgsConversationView into a local and returns. Any other kind tracks the guidePermission event
 * with source "1" and then sets the GUIDE_PERMISSION float view to hidden.
 */
package app.mgs;

import android.view.View;

import com.meta.box.ui.mgs.expand.MgsConversationView;
import com.meta.pandora.data.entity.Event;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import floatwindow2.FloatViewRegistry;
import outside.OutsideFloatingManager;
import kotlin.Pair;

public final class GuideClickListener implements View.OnClickListener {

    /**
     * Set at construction and fixed; only 0 is special-cased, and every other value takes the
     * default branch.
     */
    public final int kind;

    public GuideClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int classInitMarker = MgsConversationView.classInitMarker;
                return;
            }
            default:
                OutsideFloatingManager outsideFloatingManager2 = OutsideFloatingManager.INSTANCE;
                EventTracker eventTracker = EventTracker.INSTANCE;
                final Event guidePermission = EventCatalog.guidePermission;
                final Pair[] sourcePairs = {new Pair<>("source", "1")};
                eventTracker.getClass();
                EventTracker.trackWithPairs(guidePermission, sourcePairs);
                FloatViewRegistry.updateVisibility("GUIDE_PERMISSION", false);
        }
    }
}
