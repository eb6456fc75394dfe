package conversation

import android.view.View
import com.meta.box.data.model.im.SystemMessage

/**
 * 系统消息头像点击事件
 */
internal class SystemMessageIconClickAction(
    private val message: SystemMessage,
    private val adapter: SystemMessageAdapter,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val uuid = message.fromUuid
        // A null or empty sender uuid makes the click do nothing, and so does having no listener
        // set.
        if (!uuid.isNullOrEmpty()) {
            adapter.uuidClickListener?.invoke(uuid)
        }
    }
}
