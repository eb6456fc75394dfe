package conversation

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.im.SystemMessageGroup
import util.ToastUtil

class SystemMessageClickListener(
    private val fragment: ConversationListFragment
) : (z3.h_2<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: z3.h_2<*, *>, view: View, position: Int) {
        val systemMessageGroup = fragment.getHeaderAdapter().getItem(position) as SystemMessageGroup
        EventTracker.trackWithPairs(
            event = EventCatalog.SYSTEM_MESSAGE_ITEM_CLICK,
            pairs = *arrayOf(
                "group_id" to systemMessageGroup.groupId
            )
        )
        if (systemMessageGroup.isSupport) {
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
            ToastUtil.showToastIfNotEmpty("次版本不支持，请升级应用")
        }
    }
}
