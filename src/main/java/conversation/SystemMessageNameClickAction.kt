package conversation

import android.view.View
import com.meta.box.data.model.im.SystemMessage

/**
 * 系统消息昵称点击事件
 */
internal class SystemMessageNameClickAction(
    private val message: SystemMessage,
    private val adapter: SystemMessageAdapter,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val uuid = message.fromUuid
        // Same rule as the avatar click: a missing sender uuid is ignored.
        if (!uuid.isNullOrEmpty()) {
            adapter.uuidClickListener?.invoke(uuid)
        }
    }
}
