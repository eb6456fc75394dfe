/*
 * Keeps the audio-recording switch as a delegated Boolean under KEY_RECORD_AUDIO, defaulting to
 * false, in the given MMKV instance.
 */
package com.meta.box.data.kv

import app.kv.KvDelegate
import com.tencent.mmkv.MMKV

/**
 * 录音领域的 KV 存储
 */
class RecordAudioPrefs(private val mmkv: MMKV) : MetaKv {

    // 录音开关
    var isRecordAudio: Boolean by kvProperty("KEY_RECORD_AUDIO", false)

    override fun getKv(): MMKV = mmkv

    override fun init() {
    }
}
