package kefu

import android.widget.Toast
import app.kf.schedule.ScheduleManager
import com.moor.imkf.listener.InitListener
import logging.Logger2

/** Ends the loading state of [schedule] with the chat SDK's init result. */
class KfInitListener(private val schedule: ScheduleManager) : InitListener {

    override fun onInitSuccess() {
        schedule.loadingDialog.dismiss()
        Logger2.d("kefu init success")
    }

    override fun onInitFailed(code: Int) {
        schedule.loadingDialog.dismiss()
        Logger2.d("kefu init failed $code")
        Toast.makeText(schedule.context, "客服初始化失败，请稍后重试", Toast.LENGTH_SHORT).show()
    }
}
