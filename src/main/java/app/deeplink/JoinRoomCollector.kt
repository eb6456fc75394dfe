/*
 * Handles room-search results from a flow by either showing a "no room id" toast or launching the
 * game into the found room.
 */
package app.deeplink

import android.content.Context
import androidx.fragment.app.Fragment
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.biz.mgs.data.model.MgsSybeNoResult
import com.meta.biz.mgs.data.model.data
import com.meta.box.R
import kotlinx.coroutines.flow.FlowCollector
import app.dalvato.MgsGameLauncher
import app.util6.ToastUtil2

class JoinRoomCollector<T>(private val context: Context, private val fragment: Fragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks only DataResult, not its type argument, so a value that is not a
        // DataResult throws ClassCastException.
        val result = value as DataResult<MgsSybeNoResult>
        val content = result.data?.content
        val cpQRRoomId = content?.roomIdFromCp
        // A null data or content, or a blank roomIdFromCp, all end in the toast, and no launch
        // happens.
        if (cpQRRoomId.isNullOrBlank()) {
            ToastUtil2.showToastIfNotEmpty(context.getString(R.string.no_room_id))
        } else {
            val content = result.data?.content
            // A missing package name or game id is passed as an empty string. The room info
            // carries only the CP room id and show number, with name and tags null.
            MgsGameLauncher.launchGame(
                fragment,
                content?.packageName ?: "",
                content?.gameId ?: "",
                info = MgsBriefRoomInfo(
                    roomIdFromCp = content?.roomIdFromCp,
                    roomName = null,
                    roomShowNum = content?.roomShowNum,
                    roomTags = null,
                ),
                roomPassword = "source_scan",
                cacheType = 0,
                fromUuid = content?.fromUuid
            )
        }
    }
}
