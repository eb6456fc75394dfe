/*
 * Handles a room setting switch change. Turning it on sends the setting-on event with game id and
 * name and launches RoomSettingLoadCoroutine on the fragment's lifecycle scope. Turning it off
 * only sends the setting-off event.
 */
package app.prinora

import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.launch

class RoomSettingToggleHandler(
    private val fragment: TSGameRoomSettingFragment
) : Function2<String, Boolean, Unit> {
    // 处理游戏房间设置更改相关的逻辑
    override fun invoke(
        switchId: String,
        isChecked: Boolean
    ) {
        if (isChecked) {
            EventTracker.trackWithBuilder(EventCatalog.TS_ROOM_SETTING_ON) {
                put("gameid", fragment.args.gameId.toString())
                put("gamename", fragment.args.gameName)
            }
            // lifecycleScope cancels the request if the fragment is destroyed before the flow
            // completes.
            fragment.lifecycleScope
                .launch {
                    RoomSettingLoadCoroutine(fragment)()
                }
        } else {
            // switchId is not used, so every switch sends the same off event with the game id and
            // name.
            EventTracker.trackWithBuilder(EventCatalog.TS_ROOM_SETTING_OFF, RoomSettingSendParams(fragment))
        }
    }
}
