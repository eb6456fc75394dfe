/*
 * Routes child-view clicks from a BaseQuickAdapter row to the view model's subscribeListener,
 * passing the clicked view and that row's game; nothing happens while the listener is null.
 */
package app.choice

import android.view.View
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.chad.library.adapter.base.BaseQuickAdapter

class SubscribeButtonClick(private val vm:ConversationListViewModel): OnItemChildClickListener{

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast requires the adapter to hold ChoiceGameInfo items; any other item type throws
        // ClassCastException.
        vm.subscribeListener?.onChildClick(view,adapter.getItem(position) as ChoiceGameInfo)
    }
}
