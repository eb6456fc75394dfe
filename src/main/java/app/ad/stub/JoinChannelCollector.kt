/*
 * Acts on audio token results from the share-info query that AudioManager2 starts. Failed results
 * are ignored, and successes with null data are logged and then dropped. The refresh flag chooses
 * between a refresh branch and a join branch. The join branch needs the room's cachedKey, the
 * channel id and the token before it goes further.
 */
package app.ad.stub

import com.meta.biz.mgs.data.model.AudioToken
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.succeeded
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class JoinChannelCollector(
    private val refresh: Boolean,
    private val channelId: String?,
    private val manager: AudioManager2,
) : FlowCollector<DataResult<AudioToken?>> {

    override suspend fun emit(value: DataResult<AudioToken?>) {
        if (value.succeeded) {
            Timber.d(
                "mgs_audio_joinOrRefreshAudioChannel  $refresh, $channelId, ${value.data?.appId}, ${value.data?.channelToken}"
            )
            // A success with null data is still logged above, with null fields, before this return
            // drops it.
            val tokenData = value.data ?: return
            if (refresh) {
                // refreshing with a token always ends in a NullPointerException here
                if (tokenData.channelToken != null) {
                    throw NullPointerException()
                }
                // A refresh whose token is null does nothing more.
                return
            }
            val token = tokenData.channelToken
            val roomId = manager.roomManager.cachedKey
            // All three must be non-null and non-empty. With a null channelId, as the shown
            // AudioManager2 call passes it, this block is skipped.
            if (!roomId.isNullOrEmpty() && !channelId.isNullOrEmpty() && !token.isNullOrEmpty()) {
                Timber.d("mgs_audio switchChannel ${manager.roomManager.cachedKey}")
                // switching with an app id always ends in a NullPointerException here
                if (tokenData.appId != null) {
                    throw NullPointerException()
                }
            }
        }
    }
}
