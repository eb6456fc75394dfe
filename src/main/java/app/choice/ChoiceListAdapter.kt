package app.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.OnGameItemListener
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.DateListBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo

/**
 * The subscribe tab's timeline: one row per day, with that day's games (subGameList) in a
 * ChoiceTabAdapter of the row.
 */
class ChoiceListAdapter(
    private val glide: RequestManager
) : BaseDifferAdapter<ChoiceGameInfo, DateListBinding>(DIFF_CALLBACK), LoadMoreModule {

    /** Clicks on, subscribe clicks on and shows of the games in the rows. */
    var itemClickListener: OnGameItemListener? = null

    /** Clicks on a day's row. */
    var onItemChildClick: ((ChoiceGameInfo, Int) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            getItemOrNull(position)?.let { onItemChildClick?.invoke(it, position) }
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): DateListBinding {
        return DateListBinding.bind(LayoutInflater.from(context).inflate(R.layout.date_list, parent, false))
    }

    override fun convert(holder: ViewBindingHolder<DateListBinding>, item: ChoiceGameInfo) {
        val binding = holder.binding
        binding.tvDate.text = "${item.monthOnline}月${item.dayOnline}号${if (item.dayOfWeek.isNullOrEmpty()) "" else " · ${item.dayOfWeek}"}"
        val games = item.subGameList.orEmpty()
        val tabAdapter = binding.recyclerView.adapter as? ChoiceTabAdapter ?: ChoiceTabAdapter(glide).also { tabAdapter ->
            tabAdapter.addChildClickViewIds(R.id.tv_start)
            tabAdapter.setOnItemClickListener { _, _, position ->
                itemClickListener?.onItemClick(tabAdapter.getItemOrNull(position))
            }
            tabAdapter.setOnItemChildClickListener { _, view, position ->
                itemClickListener?.onSubscribeClick(view, tabAdapter.getItemOrNull(position))
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = tabAdapter
        }
        tabAdapter.setList(games)
        games.forEach { itemClickListener?.onItemShow(it) }
    }

    /** After a first page that is not the last: load-more may run again. */
    fun loadMoreReady() {
        loadMoreModule.loadMoreComplete()
    }

    private class DateDiffCallback : DiffUtil.ItemCallback<ChoiceGameInfo>() {
        override fun areItemsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean =
            oldItem.onlineDate == newItem.onlineDate

        override fun areContentsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean =
            oldItem.subGameList == newItem.subGameList
    }

    companion object {
        private val DIFF_CALLBACK = DateDiffCallback()
    }
}
