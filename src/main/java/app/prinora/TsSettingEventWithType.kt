/*
 * When invoked, logs ROOM_SETTING_SEND_ONE, with TsSettingSendTypeOne filling game id, game name
 * and a type of 1 or 2 from isTypeOne.
 */
package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker

internal class TsSettingEventWithType(private val fragment: TSGameRoomSettingFragment, private val isTypeOne: Boolean) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithBuilder(EventCatalog.ROOM_SETTING_SEND_ONE, TsSettingSendTypeOne(this.fragment, this.isTypeOne))
    }
}
