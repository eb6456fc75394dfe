package conversation

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.im.SystemMessageGroup
import app.util6.ToastUtil2

class SystemMessageClickListener(
    private val fragment: ConversationListFragment
) : (com.chad.library.adapter.base.BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        val systemMessageGroup = fragment.headerAdapter.getItem(position) as SystemMessageGroup
        EventTracker.trackWithPairs(
            EventCatalog.SYSTEM_MESSAGE_ITEM_CLICK,
            *arrayOf(
                "group_id" to systemMessageGroup.groupId
            )
        )
        if (systemMessageGroup.isSupport()) {
            val groupId = systemMessageGroup.groupId
            fragment.findNavController()
                .navigate(
                    R.id.system_message_detail,
                    Bundle().apply {
                        putInt("groupId", groupId)
                        putInt("groupContentType", systemMessageGroup.groupContentType)
                    },
                    null
                )
        } else {
            ToastUtil2.showToastIfNotEmpty("次版本不支持，请升级应用")
        }
    }
}
