/*
 * Records the latest game status and its time from EventBus events on the main thread;
 * ActivityLifecycleListener reads both and notifies these listeners, which start with one
 * NpsPopupController.
 */
package gamestate

import com.meta.box.data.model.event.GameStatusEvent
import nps.NpsPopupController
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

object GameStatusTracker {

    var gameStatus: String = ""
    var lastStatusTime = 0L

    /**
     * some controllers that subscribe to main nav events
     */
    val listeners = arrayListOf<MainNavCallback>(NpsPopupController())

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameStatusChange(event: GameStatusEvent) {
        gameStatus = event.status
        lastStatusTime = Calendar.getInstance().timeInMillis
    }
}
