package app.choice

import android.view.View
import c4.a_2
import com.meta.box.data.model.choice.ChoiceGameInfo
import z3.h_2

class SubscribeButtonClick(private val vm:ConversationListViewModel): a_2{

    override fun a(adapter: h_2<*, *>, view: View, position: Int) {
        // No-op without a subscribe listener; the cast throws unless the item is a ChoiceGameInfo.
        vm.subscribeListener?.onChildClick(view,adapter.getItem(position) as ChoiceGameInfo)
    }
}
