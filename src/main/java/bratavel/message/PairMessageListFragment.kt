/*
 * Shows one list of pair messages, either inbox or sent depending on a pageType argument, with
 * pull-to-refresh and load-more. loadMessages and the load-more listener both choose the view
 * model call from pageType, passing true for a fresh first load and false for the next page. List
 * state, item child clicks and view model events go to separate handler classes.
 * updateMessageStatus lets a caller change one row's status in place.
 */
package bratavel.message

import androidx.core.os.bundleOf
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentArgumentProperty
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.editor.family.BrataVelMessage
import app.viewbinding.EmptyRefreshBinding as FragmentGroupPairMessageBinding
import com.meta.box.util.extension.setDebouncedItemChildClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.groupmessage.GroupPairMessageProvider

class PairMessageListFragment : BaseFragment() {
    /**
     * Koin's viewModel delegate scopes this to the fragment, so the inbox and sent pages each keep
     * their own list state.
     */
    val viewModel by viewModel<NotificationViewModel>()
    val adapter by lazy { GroupPairMessageProvider(Glide.with(this)) }
    // Falls back to 1 (inbox) when the argument is missing
    private val pageType: Int? by FragmentArgumentProperty(1)
    override val binding by FragmentViewBindingProperty(this) {
        FragmentGroupPairMessageBinding.bind(layoutInflater.inflate(R.layout.fragment_group_pair_message, null, false))
    }

    companion object {
        fun newInstance(pageType: Int): PairMessageListFragment {
            val fragment = PairMessageListFragment()
            // The key is the property's own name, "pageType", so renaming the property also
            // renames the key.
            fragment.arguments = bundleOf(PairMessageListFragment::pageType.name to pageType)
            return fragment
        }
    }

    fun updateMessageStatus(item: BrataVelMessage, index: Int, status: Int) {
        // The bounds check and uuid match skip the update when the row at index is no longer that
        // message. For example, index 4 on a three-item list does nothing.
        if (adapter.data.isNotEmpty() && index < adapter.data.size) {
            val msg = adapter.data[index]
            if (msg.uuid == item.uuid) {
                msg.askStatus = status
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun initView() {
        binding.refresh.setOnRefreshListener {
            loadMessages()
        }
        binding.ryGroupPair.adapter = adapter
        // Only these two child views raise item child clicks.
        adapter.addChildClickViewIds(R.id.tv_agree_change, R.id.img_group_message_delete)
        adapter.setDebouncedItemChildClick(MessageItemClickHandler(this))
        Glide.with(requireContext()).load("https://cdn.assets.example/1682416148623_413.png").into(binding.imgEmpty)
        viewModel.listLiveData.observe(this, MessageListStateHandler(this))
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Any pageType other than 1, including 2, loads the sent list.
            when (pageType) {
                1 -> viewModel.receiveMessageList(false)
                else -> viewModel.sendMessageList(false)
            }
        }
        viewModel.events.observe(viewLifecycleOwner, MessageActionHandler(this))
        // Loads the first page as soon as the view is set up.
        loadMessages()
    }

    override fun loadFirstData() {

    }

    fun getBinding3(): FragmentGroupPairMessageBinding {
        return binding
    }

    fun loadMessages() {
        when (pageType) {
            1 -> viewModel.receiveMessageList(true)
            else -> viewModel.sendMessageList(true)
        }
    }

    override fun getPageName(): String {
        // The page name follows the same pageType split as loadMessages.
        return when (pageType) {
            1 -> "合照配对消息列表_收件箱"
            else -> "合照配对消息列表_发送"
        }
    }
}
