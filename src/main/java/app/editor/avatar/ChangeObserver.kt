/*
 * Routes one observed value to one of three targets chosen by mode. Mode 0 shows a Float progress
 * on an avatar loading binding, 1 stores a conversation in a view model's LiveData, and any other
 * mode asks a repair scene for repair. target and data are cast without checks, so a mismatched
 * pair throws ClassCastException.
 */
package app.editor.avatar

import androidx.lifecycle.Observer
import app.editor.RepairScene
import app.viewbinding.AvatarLoadingBinding
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.data.model.MetaUserInfo
import conversation.ConversationViewModel
import kotlin.math.min
import timber.log.Timber

class ChangeObserver(
    private val target: Any?,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                val binding = target as AvatarLoadingBinding
                val logger = Timber.Forest
                val num = data as Float
                logger.d("AVALOADING:" + num)
                // Example: 1.0 becomes 0.99 and 0.4 stays 0.4, so this path never shows a full
                // bar.
                val result = min(num, 0.99f)
                binding.avatarProgress.setProgressPercent(result)
            }

            1 -> {
                val vm = target as ConversationViewModel
                val latest = data as MetaConversation?
                vm.latestConversation.setValue(latest)
            }

            else -> {
                val scene = target as RepairScene
                val info = data as MetaUserInfo?
                scene.requestRepair()
            }
        }
    }
}
