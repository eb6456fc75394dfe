/*
 * Holds the state of one game's screen recording, which RecordActionHandler reads and changes as
 * record actions arrive. Construction sets both record states to -2 and posts user action 2 on
 * CpEventBus before actionCallback is created.
 */
package zp

import android.app.Activity
import android.app.Application
import android.widget.Chronometer
import com.meta.box.data.model.event.ScreenRecordUserActionEvent
import com.meta.box.ui.mgs.record.MgsRecordView
import media.ScreenRecordReceiver
import app.elvotec.CpEventBus
import app.mgs.callback.MgsGameInfoHost
import org.koin.core.context.GlobalContext
import app.kv.MetaKVStore

/**
 * 录屏组件，处理录屏相关
 */
class GameAssistRecorder(
    val metaApp: Application,
    val application: Application,
    var packageName: String,
    val isTsGame: Boolean,
    val onMgsRecordListener: MgsGameInfoHost,
    val mgsRecordView: MgsRecordView
) {
    var gameId = 0L
    var recordState: Int
    var recordStateShadow: Int
    /**
     * Activity used to show the end-of-recording dialog; while it is null, no dialog is shown.
     */
    var activity: Activity? = null
    var isRecording = false
    var screenRecordReceiver: ScreenRecordReceiver? = null

    /** Size of the record window; -2 (wrap content) until a tap on record shrinks it. */
    var viewWidth = -2
    var viewHeight = -2
    val recordTimer: Chronometer get() = mgsRecordView.binding.recordingTimer

    val metaKV: MetaKVStore = GlobalContext.get().get()


    init {
        recordState = -2
        recordStateShadow = -2
        sendUserAction(2)
    }

    val actionCallback = RecordActionHandler(this)

    companion object {

        // Used by the constructor and by RecordActionHandler; showEndDialog defaults to false and
        // travels only on the posted event.
        fun sendUserAction(action: Int, showEndDialog: Boolean = false) {
            ScreenRecordUserActionEvent(action).let {
                it.showEndDialog = showEndDialog
                CpEventBus.post(it)
            }
        }
    }
}
