/*
 * A floating chat list that shows room messages in a RecyclerView through a MgsMessageProvider
 * adapter. The constructor inflates the layout, attaches the adapter, wires a report action on
 * item children when the toggle allows it, and seeds the list from the listener's current
 * messages. The owner then updates the list with prependMessage, addMessage or setMessages. All
 * three work on the adapter's data list, so they rely on init having set the binding and adapter
 * first.
 */
package com.meta.box.ui.mgs.message

import app.mgs.ui.MgsMessageProvider
import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.navigation.findNavController
import app.mgs.callback.MgsTextListener
import com.meta.biz.mgs.data.model.MGSGameType
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.box.R
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.function.pandora.PandoraToggle
import org.koin.core.context.GlobalContext
import app.viewbinding.FloatMessageListBinding

class MgsFloatMessageTabRoom(
    val app: Application,
    val metaApp: Context,
    val listener: MgsTextListener
) : RelativeLayout(metaApp) {

    lateinit var binding: FloatMessageListBinding

    lateinit var messageAdapter: MgsMessageProvider

    /**
     * Resolved lazily from the Koin global context, so the lookup happens only when a report click
     * first reads it.
     */
    private val mgsInteractor: MgsInteractor by lazy { GlobalContext.get().get<MgsInteractor>() }

    init {
        val view =
            LayoutInflater.from(metaApp).inflate(R.layout.float_message_tab_room, this, false)
        addView(view)
        binding = FloatMessageListBinding.bind(view)

        messageAdapter = MgsMessageProvider(metaApp, R.layout.item_mgs_message)
        binding.rvFloatMgsMessage.adapter = messageAdapter
        messageAdapter.setOnItemClickListener(androidx.activity.result.ActivityResultDispatcher(this, 1))

        // The toggle is read once, at construction, so changing it later does not affect an
        // existing instance.
        if (PandoraToggle.isOpenMGSReport) {
            messageAdapter.setOnItemChildClickListener { adapter, _, position ->
                val mgsData = mgsInteractor.mgsData
                // Without game data the click does nothing.
                if (mgsData != null) {
                    // A room game gives 3 for the room owner and 2 for anyone else; any other game
                    // type gives 1.
                    val type = if (mgsData.gameType == MGSGameType.MGSRoomGame) {
                        if (mgsData.isRoomOwner(metaApp)) {
                            3
                        } else {
                            2
                        }
                    } else {
                        1
                    }
                    NavReport.openReportDialog(
                        findNavController(),
                        (adapter.data[position] as MGSMessage).gameUserId,
                        type
                    )
                }
            }
        }

        messageAdapter.data.clear()
        // orEmpty turns a null message list from the listener into an empty one, so the list
        // starts empty instead of failing.
        messageAdapter.setList(listener.getMessages().orEmpty())
    }

    fun prependMessage(messages: List<MGSMessage>) {
        messageAdapter.data.addAll(0, messages)
        messageAdapter.notifyDataSetChanged()
        // After older messages are inserted at index 0, this jumps to the newest item at the end.
        // With no data at all the index is -1.
        binding.rvFloatMgsMessage.scrollToPosition(messageAdapter.data.size - 1)
    }

    fun addMessage(message: MGSMessage) {
        messageAdapter.addData(message)
        // Only follow the new message when the list was already scrolled to the bottom
        val recyclerView = binding.rvFloatMgsMessage
        // The viewport touches the end when extent plus offset reaches the range. For example,
        // extent 400 plus offset 600 against range 1000 counts as the bottom, while offset 500
        // does not.
        val isAtBottom = recyclerView.computeVerticalScrollExtent() +
            recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()
        if (isAtBottom) {
            binding.rvFloatMgsMessage.scrollToPosition(messageAdapter.data.size - 1)
        }
    }

    fun setMessages(messages: List<MGSMessage>?) {
        // A null argument becomes a fresh empty list, so the adapter is cleared.
        val list = messages ?: ArrayList()
        messageAdapter.data.clear()
        messageAdapter.setList(list)
    }
}
