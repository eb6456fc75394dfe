/*
 * Page that lists member gear options and reports the chosen one to the MemberGearListener.
 * onPageShown fills the adapter from the ValviRexInfo page parameter and ensures one item starts
 * selected. initView wires the list, the cancel and confirm buttons and the item click listener,
 * and logs a show event.
 */
package app.valvirex

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.archived.ArchivedItemClickListener
import valvirex.ValviRexMemberAdapter
import logging.Logger2
import ui.page.BasePage
import com.meta.box.R
import com.meta.box.data.model.pay.ValviRexInfo
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.setClickListener

class ValviRexMemberDialog(
    metaApp: Application,
    private val listener: MemberGearListener,
) : BasePage() {

    private val store: ValviRexStore by lazy(ValviRexStoreFactory)
    val adapter: ValviRexMemberAdapter by lazy(AdapterFactory)

    override fun getLayoutId(): Int {
        return R.layout.view_extra_buy_member_change
    }

    override fun getLandscapeLayoutId(): Int {
        return R.layout.view_extra_buy_member_change
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onPageShown() {
        // 触发 store 的懒加载
        store
        // A missing parameter leaves the list untouched. A parameter of another non-null type
        // would fail this cast.
        val data = getTypedParam(ValviRexInfo::class.java, "_GAME_PAGE_DATA_") as ValviRexInfo?
        if (data != null) {
            val goods = data.goods
            // goods must be non-empty here. When no item reports isSel, the first gets selected =
            // 1, so the list opens with a default choice.
            goods.firstOrNull { it.isSel() } ?: kotlin.run { goods[0].selected = 1 }
            // setList replaces any earlier data, so showing the page again reloads the list from
            // the current parameter.
            adapter.setList(goods)
            Logger2.Forest.d("ValviRexMemberPage initData: %s", GsonUtil.gson.toJson(data))
        }
    }

    override fun initView(root: View) {
        root.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // 取消按钮
        root.findViewById<View>(R.id.cancel_button).setClickListener {
            dismiss()
        }
        // 确认按钮
        root.findViewById<View>(R.id.tv_extra_buy_change).setClickListener {
            // Confirm takes the first item reporting isSel. With none selected, the page closes
            // without calling the listener or logging the confirm event.
            val value = adapter.data.firstOrNull { it.isSel() }
            if (value != null) {
                EventTracker.trackEvent(EventCatalog.EXTRA_BUY_MEMBER_CONFIRM_CLICK, "grade" to value.goodId)
                listener.onGearSelected(value)
            }
            dismiss()
        }
        adapter.setOnItemClickListener(ArchivedItemClickListener(this, 1))
        EventTracker.trackEvent(EventCatalog.EXTRA_BUY_MEMBER_SHOW)
    }

}
