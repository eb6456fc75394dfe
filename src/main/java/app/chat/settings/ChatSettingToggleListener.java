/*
 * Records the same analytics event each time a chat-setting switch changes state. The checked
 * value is ignored, and the single parameter sent is always version=2.
 */
package app.chat.settings;

import android.widget.CompoundButton;

import com.meta.pandora.data.entity.Event;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;
import kotlin.Pair;

public final class ChatSettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EventTracker eventTracker = EventTracker.INSTANCE;
        Event event = EventCatalog.EVENT_SLOT_Y2_UPPER;
        Pair[] params = new Pair[1];
        params[0] = new Pair<>("version", 2);
        eventTracker.getClass();
        // Tracking goes through a static call, so the INSTANCE reference read above is not what
        // dispatches it.
        EventTracker.trackWithPairs(event, params);
    }
}
