/*
 * Tracks whether audio is open for a room session and drives joining its voice channel. Each join
 * first notifies every listener of the session with onStart. When the room has an audio channel id
 * and MgsState is ready, a join with no channel name queries user share info on the main scope.
 * Each result goes to a JoinChannelCollector that holds this manager. applyOpenAudio reads
 * audioOpen, which every join resets to false.
 */
package app.ad.stub

import audio.AudioRoomListener
import com.meta.biz.mgs.data.model.Member
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import mgs.event.MgsState
import timber.log.Timber

class AudioManager2(val roomManager: RoomSession) {

    var audioOpen: Boolean = false
    /**
     * Lazy, so the StubAdapter is created only the first time a named join reads helper.value.
     */
    val helper = lazy { StubAdapter() }

    fun joinOrRefreshAudioChannel(channelName: String?) {
        // Reset before the listeners run, so until audioOpen is set again applyOpenAudio marks
        // every member except the cached one as open.
        audioOpen = false
        for (listener in roomManager.listeners) {
            listener.onStart()
        }
        if (isInAudioChannel()) {
            if (channelName != null) {
                helper.value as AudioRoomListener
                // joining a named channel always ends in a NullPointerException here
                throw NullPointerException()
            }
            Timber.d("mgs_audio_joinOrRefreshAudioChannel false")
            // Only reached with a null channelName. The collector is built with refresh false, so
            // it takes its join branch.
            MainScope().launch {
                MgsState.mgsRepository
                    .queryUserShareInfo(roomManager.gameId, channelName)
                    .collect(JoinChannelCollector(false, channelName, this@AudioManager2))
            }
        }
    }

    fun switchAudioChannel(channelName: String?) {
        if (isInAudioChannel() && !channelName.isNullOrBlank()) {
            // switching to a named channel always ends in a NullPointerException here
            throw NullPointerException()
        }
    }

    fun isInAudioChannel(): Boolean {
        // A null roomInfo or a null or empty channel id counts as not in a channel, whatever
        // MgsState reports.
        return roomManager.roomInfo?.audioChannelId?.isNotEmpty() == true && MgsState.isReady
    }

    fun applyOpenAudio(member: Member) {
        // The member whose openId equals cachedKey is always marked closed. For example, with
        // audioOpen false, every other member gets true.
        if (member.openId == roomManager.cachedKey) {
            member.isOpenAudio = false
        } else {
            member.isOpenAudio = !audioOpen
        }
    }
}
