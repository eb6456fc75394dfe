package com.meta.box.ui.mgs.record

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import app.kv.MetaKVStore
import app.viewbinding.RecordingBinding
import com.meta.box.R
import com.meta.box.data.kv.RecordAudioPrefs
import com.meta.box.ui.mgs.MgsBaseConstraintLayout
import org.koin.core.context.GlobalContext

/**
 * The in-game record window (layout recording): the record timer, the record button and the voice
 * switch. The float view lifecycle drags it and handles taps through setRecordOnTouchListener.
 */
class MgsRecordView(val app: Application, metaApp: Application) : MgsBaseConstraintLayout(metaApp) {

    val binding: RecordingBinding
    val viewModel = MgsRecordViewModel(GlobalContext.get().get())

    /** elapsedRealtime when the current recording started; the timer counts from it. */
    var freeRecordStartTime = 0L

    init {
        val view = LayoutInflater.from(metaApp).inflate(R.layout.recording, this, false)
        addView(view)
        binding = RecordingBinding.bind(view)
    }

    fun setRecordOnTouchListener(listener: View.OnTouchListener) {
        binding.recordingTimer.setOnTouchListener(listener)
        binding.recordingIcon.setOnTouchListener(listener)
        binding.voiceIcon.setOnTouchListener(listener)
    }
}

/** Gives the record window the stored record settings (whether the microphone is recorded). */
class MgsRecordViewModel(private val metaKV: MetaKVStore) {
    fun getRecordConfig(): RecordAudioPrefs = metaKV.recordAudioPrefs
}
