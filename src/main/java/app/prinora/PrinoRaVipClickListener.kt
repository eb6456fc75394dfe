/*
 * Decides what a VIP room click does. A member whose memberInfo passes the type, status and expiry
 * check starts room creation directly. Anyone else triggers two analytics events and a
 * TSGameRoomDialog built from the CREATE_VIP strings.
 */
package app.prinora

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.ui.detail.room2.TSGameRoomDialog
import com.meta.box.ui.detail.room2.TSGameRoomDialogArgs
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.util.extension.getString2
import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.launch

internal class PrinoRaVipClickListener(private val fragment: TSGameRoomFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // endTime is compared in seconds: it is multiplied by 1000 to match currentTimeMillis, so
        // endTime 100 means 100000 ms, and a null value fails the check.
        val value = fragment.userPrivilegeInteractor.memberInfo.value
        // 3 is the member type
        if (value != null && value.type == 3 && value.status == 1 && value.endTime * 1000 > System.currentTimeMillis()) {
            // The early return skips the events and the dialog for qualifying members.
            fragment.lifecycleScope.launch(block = CreateVipRoomCoroutine(fragment))
            return
        }
        EventTracker.trackWithBuilder(EventCatalog.VIP_ROOM_CLICK, RoomEventParams(fragment))
        EventTracker.trackWithBuilder(EventCatalog.VIP_ROOM_DIALOG_SHOW, RoomIdParams(fragment))
        val dialog = TSGameRoomDialog()
        // The first argument and the show tag are both "CREATE_VIP"; the texts come from the
        // operate_ts_room_dialog_vip_create resources.
        dialog.arguments = TSGameRoomDialogArgs("CREATE_VIP", fragment.getString2(R.string.operate_ts_room_dialog_vip_create_title), fragment.getString2(R.string.operate_ts_room_dialog_vip_create_done), fragment.getString2(R.string.operate_ts_room_dialog_vip_create_desc), false, fragment.getString2(R.string.operate_ts_room_dialog_vip_create_hint), null, true).toBundle()
        // Confirming the dialog hands control to CreateRoomCallback with this fragment.
        dialog.onConfirm = CreateRoomCallback(fragment)
        dialog.show(fragment.childFragmentManager, "CREATE_VIP")
    }
}
