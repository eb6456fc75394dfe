/*
 * Reports an analytics event with a version pair set to 2 each time a touch on the view ends, and
 * never consumes the touch.
 */
package app.friend3;

import android.view.MotionEvent;
import android.view.View;

import com.meta.box.ui.im.friendapply.FriendApplyFragment;
import com.meta.pandora.data.entity.Event;

import app.analytics.EventCatalog;
import app.analytics.EventTracker;

import kotlin.reflect.KProperty;

import kotlin.Pair;

public final class TouchTrackListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP is tracked, so one press counts once and the move events during it are
        // ignored.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            EventTracker eventTracker = EventTracker.INSTANCE;
            Event event = EventCatalog.EVENT_SLOT_G3;
            Integer num = 2;
            Pair<String, ? extends Object>[] pairArr = new Pair[1];
            pairArr[0] = new Pair<>("version", num);
            eventTracker.getClass();
            EventTracker.trackWithPairs(event, pairArr);
        }
        // Returning false leaves the touch to the view's own handling, so clicks and other
        // listeners still work.
        return false;
    }
}
