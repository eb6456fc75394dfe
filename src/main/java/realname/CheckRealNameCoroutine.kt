/*
 * Runs the view model's real-name check and turns its callback into messages on the given Handler.
 * Callback type 4 with both a bean and a wait time posts message 4 carrying the bean after
 * waitTime milliseconds. Type 6 posts message 6 at once, carrying a Pair of bean and wait time
 * when both are present and no object otherwise. Any other type, or type 4 missing either value,
 * posts nothing.
 */
package realname

import android.os.Handler
import android.os.Message
import app.gametime.DallaVelListener
import com.meta.box.data.model.realname.RealNameDisplayBean
import com.meta.box.ui.realname.RealNameViewModel

class CheckRealNameCoroutine(
    val viewModel: RealNameViewModel, val realName: String,
    val idCard: String,
    val thirdAbTestListener: DallaVelListener,
    private val handler: Handler) {

    suspend operator fun invoke() {
        viewModel.checkRealName(
            realName,
            idCard,
            thirdAbTestListener,
            { mRealNameDisplayBean: RealNameDisplayBean?,
              waitTime: Long?,
              type: Int ->
                // 按回调类型向 handler 投递对应的消息
                if (type == 4
                    && mRealNameDisplayBean != null
                    && waitTime != null
                ) {
                    val message: Message =
                        handler.obtainMessage(
                            4,
                            mRealNameDisplayBean
                        )
                    // Removing pending messages with the same what first keeps at most one queued:
                    // a second type-4 callback with waitTime 3000 replaces an earlier one still
                    // waiting.
                    handler.removeMessages(4)
                    handler.sendMessageDelayed(message, waitTime)
                } else if (type == 6
                    && mRealNameDisplayBean != null
                    && waitTime != null
                ) {
                    val message: Message =
                        handler.obtainMessage(
                            6,
                            Pair(mRealNameDisplayBean, waitTime)
                        )
                    handler.removeMessages(6)
                    handler.sendMessage(message)
                } else if (type == 6) {
                    val message: Message =
                        handler.obtainMessage(
                            6
                        )
                    handler.removeMessages(6)
                    handler.sendMessage(message)
                }
            })
    }
}
