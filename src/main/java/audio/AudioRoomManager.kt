/*
 * Process-wide singleton that keeps an untyped audio handle and a Context, with join and leave
 * entry points keyed by room id, channel name or token.
 */
package audio

import android.content.Context
import audio.AudioRoomListener

/**
 * 音频房间管理器
 */
object AudioRoomManager {

    const val STATE_IDLE = 0

    private lateinit var audio: Any
    private lateinit var app: Context

    init {
        // 仅在 audio 已初始化时访问，避免抛出 UninitializedPropertyAccessException
        if (::audio.isInitialized) audio
    }

    /**
     * 加入房间
     */
    fun joinRoom(audioRoomId: String, listener: AudioRoomListener) {
    }

    fun joinWithToken(token: String, channelName: String, userId: String?, appId: String) {
    }
    /**
     * 离开房间
     */
    fun leaveRoom(audioRoomId: String) {

    }

    fun leaveChannel(audioRoomId: String?) {
    }

    fun joinChannel(channel: String) {
    }

    /**
     * app is lateinit, so calling this before app is assigned throws
     * UninitializedPropertyAccessException.
     */
    fun getContext(): Context = app
}
