/*
 * Handles taps on the two buttons of a group-pair row. The member comes from the tapped adapter's
 * data, while the listener and context come from the constructor's GroupPhotoAdapter.
 */
package app.popup

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.R
import com.meta.box.data.model.editor.family.Member

class MemberChildClickListener(
    private val adapter: GroupPhotoAdapter
) : OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reads from the parameter adapter, which shadows the constructor field.
        val member = adapter.data[position] as Member
        when (view.id) {
            R.id.tv_agree_change -> {
                val listener = this.adapter.listener
                // "uuid" members with relation 1, and types matching neither branch, do nothing on
                // this button.
                if (member.memberType == "uuid" && member.relation != 1) {
                    listener.onMemberClick(member)
                    val pairs = arrayOf<Pair<String, String>>(
                        Pair("action", "add"),
                        Pair("add_detail", member.memberKey)
                    )
                    // The cast lets the String pairs fill the Any-valued map that trackWithMap
                    // takes.
                    val mutableMapOf = mutableMapOf(*pairs as Array<out Pair<String, Any>>)
                    EventTracker.trackWithMap(
                        EventCatalog.GROUP_PAIR_CLICK,
                        mutableMapOf
                    )
                } else if (member.memberType == "system_generate" || member.memberType == "system_role") {
                    val clipboardManager = this.adapter.context.getSystemService("clipboard") as ClipboardManager?
                    val clip = ClipData.newPlainText("CampaignWebLabel", member.roleKey)
                    // The toast needs the clipboard service, but the copy event is tracked either
                    // way.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(clip)
                        ToastUtil2.showToastIfNotEmpty("已复制")
                    }
                    val pairs = arrayOf<Pair<String, String>>(
                        Pair("action", "copy"),
                        Pair("copy_key", member.roleKey)
                    )
                    val mutableMapOf = mutableMapOf(*pairs as Array<out Pair<String, Any>>)
                    EventTracker.trackWithMap(
                        EventCatalog.GROUP_PAIR_CLICK,
                        mutableMapOf
                    )
                }
            }

            R.id.tv_try_dress -> {
                // Runs for every member type.
                this.adapter.listener.onPhotoClick(member.memberKey)
            }
        }
    }
}
