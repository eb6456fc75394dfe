/*
 * Forwards a recent-game click to the adapter's listener, if set, with the item's position looked
 * up at click time.
 */
package app.parental

import android.view.View
import com.meta.box.data.model.MyGameItem

/**
 * 游戏管理最近游戏列表Adapter条目点击处理类
 */
class MyGameItemClickEvent(
    private val adapter: RecentGameAdapter,
    private val item: MyGameItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onItemClickListener?.invoke(adapter.getItemPosition(item))
    }

}
