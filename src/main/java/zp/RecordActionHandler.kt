/*
 * Reacts to record action types sent through ScreenRecordReceiver by updating the shared
 * GameAssistRecorder, its record view and analytics. Types 1, 3 and 4 set recordState and
 * recordStateShadow together and then call onReady or onLaunch on the host. Type 2 starts the
 * on-screen timer, type 5 handles a saved file, and type 0 posts user actions back. Other types
 * are ignored.
 */
package zp

import android.content.Intent
import android.os.SystemClock
import com.meta.box.R
import media.ScreenRecordReceiver
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import app.sybeno.ScreenRecordEndDialog
import app.dalvato.CommonDialogs

class RecordActionHandler(
    val recorder: GameAssistRecorder,
) : ScreenRecordReceiver.RecordActionCallback {

    override fun onRecordAction(type: Int, intent: Intent) {
        when (type) {
            1 -> {
                Logger2.d("game assistant onBeforeStartRecord")
                // Both state fields are written together, here to -2 as at construction, before
                // the host is told it is ready.
                recorder.recordState = -2
                recorder.recordStateShadow = -2
                recorder.onMgsRecordListener.onReady()
            }

            2 -> {
                recorder.isRecording = true
                Logger2.d("game assistant onStartRecordSuccess")
                val event = EventCatalog.EVENT_SCREEN_RECORD_START
                val map = mapOf("gameid" to recorder.gameId)
                EventTracker.trackWithMap(event, map)
                with(recorder.mgsRecordView) {
                    binding.voiceIcon.apply {
                        // The voice icon follows the audio setting of the record config at the
                        // moment recording starts.
                        if (viewModel.getRecordConfig().isRecordAudio) {
                            setImageResource(R.drawable.icon_mgs_record_voice_a)
                        } else {
                            setImageResource(R.drawable.icon_mgs_record_voice_b)
                        }
                    }
                    // The start time is stored on the view and used as the Chronometer base, so
                    // the timer counts elapsed time from this moment.
                    freeRecordStartTime = SystemClock.elapsedRealtime()
                    binding.recordingTimer.apply {
                        base = freeRecordStartTime
                        start()
                    }
                }
            }

            3 -> {
                Logger2.d("game assistant onStartRecordFailed")
                recorder.recordState = 1
                recorder.recordStateShadow = 1
                recorder.onMgsRecordListener.onLaunch()
            }

            4 -> {
                recorder.isRecording = false
                Logger2.d("game assistant onEndRecord")
                recorder.mgsRecordView.apply {
                    binding.recordingTimer.apply {
                        // Stopping the timer and writing 00:00 resets the display for the next
                        // recording.
                        stop()
                        text = "00:00"
                    }
                }
                recorder.recordState = 1
                recorder.recordStateShadow = 1
                recorder.onMgsRecordListener.onLaunch()
            }

            5 -> {
                val filePath = intent.getStringExtra("EXTRA_FILE_PATH")
                // The dialog is shown unless the sender set this extra to false; without a file
                // path, nothing is tracked or shown.
                val isShowEndDialog = intent.getBooleanExtra("EXTRA_SHOW_END_DIALOG", true)
                if (filePath != null) {
                    Logger2.d("录屏后文件位置:$filePath")
                    val event = EventCatalog.EVENT_SCREEN_RECORD_FILE_SAVED
                    val map = mapOf("gameid" to recorder.gameId)
                    EventTracker.trackWithMap(event, map)
                    if (isShowEndDialog) {
                        recorder.activity?.apply {
                            // No dialog is built when there is no activity or when it is
                            // finishing.
                            if (!this.isFinishing) {

                                //录屏结束提醒弹框
                                val gameEvent = EventCatalog.EVENT_SCREEN_RECORD_END_DIALOG_SHOW
                                val gameMap = mapOf("gameid" to recorder.gameId)
                                EventTracker.trackWithMap(gameEvent, gameMap)
                                val displayName = recorder.onMgsRecordListener.getGameInfo()?.displayName
                                // Any earlier end dialog is dismissed first so only one is
                                // registered in CommonDialogs.currentDialog.
                                CommonDialogs.currentDialog?.dismiss()
                                val dialog = ScreenRecordEndDialog(
                                    filePath,
                                    recorder.gameId,
                                    recorder.packageName,
                                    this,
                                    recorder.metaApp,
                                    recorder.isTsGame,
                                    displayName
                                )
                                // The new dialog is registered before show so that the next
                                // file-saved action can dismiss it.
                                CommonDialogs.currentDialog = dialog
                                dialog.show()
                            }
                        }

                    }
                }
            }

            0 -> {
                // When a recording is running, action 2 is posted first; action 1 with
                // showEndDialog true follows in every case.
                if (recorder.isRecording) {
                    GameAssistRecorder.sendUserAction(2)
                }
                GameAssistRecorder.sendUserAction(1, true)
            }
        }
    }
}
