package app.ad

import ad.events.AdEventInfo
import adsync.AdSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * AdManager's subscriber for AdEventInfo, split off unchanged: nothing posts an AdEventInfo, and
 * AdEventInfo and AdSyncManager stand nowhere in the tree. Stays out of the build.
 */
object AdManagerUncalled {

    /** Runs the three sync steps for [info] on the main thread, 100 ms apart. */
    @Subscribe
    fun onEvent(info: AdEventInfo) {
        // GlobalScope is not cancelled with any screen, so all three steps run to completion even
        // if the caller goes away.
        GlobalScope.launch(Dispatchers.Main) {
            AdSyncManager.Runner.start(info.key)
            delay(100L)
            AdSyncManager.Runner.update(info.key)
            delay(100L)
            AdSyncManager.Runner.finish(info.key)
        }
    }

}
