/*
 * Waits 500 ms, then hands the stored welfare info to the delegate's click handler; cancelling
 * during the wait skips that call.
 */
package app.welfare

import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.ui.detail.welfare.GameWelfareDelegate
import kotlinx.coroutines.delay

class SubscribeGameWelfareBtnClick(
    private val delegate: GameWelfareDelegate,
    private val info: WelfareInfo
) {
    suspend operator fun invoke() {
        delay(500)
        delegate.handleWelfareClick(info)
    }

}
