package app.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.CommunityNav
import app.result.RecommendState
import app.ui.base.BaseFragment
import app.viewbinding.UserFansBinding
import app.viewbinding.UserFansBinding2
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.UserFansResult.UserFansInfo
import com.meta.box.ui.view.LoadingView

/**
 * One page of the followers / following pager: the users [type] of the user [uuid]. It shares
 * the view model of the pager page, which holds the counts.
 */
class UserFansFragment : BaseFragment() {

    override val binding: UserFansBinding2 by FragmentViewBindingProperty(this) {
        UserFansBinding2.bind(layoutInflater.inflate(R.layout.user_fans2, null, false))
    }

    private val viewModel: UserFansViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val type: String by lazy { requireArguments().getString(KEY_TYPE) ?: TYPE_FANS }
    private val uuid: String by lazy { requireArguments().getString(KEY_UUID).orEmpty() }
    private val isOther: Boolean by lazy { requireArguments().getBoolean(KEY_IS_OTHER) }

    private val adapter by lazy { UserFansAdapter() }

    override fun getPageName(): String = if (type == TYPE_FOLLOWER) "游戏圈-关注列表" else "游戏圈-粉丝列表"

    override fun initView() {
        binding.rvUserFans.layoutManager = LinearLayoutManager(requireContext())
        binding.rvUserFans.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val uuid = adapter.getItem(position).uuid ?: return@setOnItemClickListener
            CommunityNav.openTelleVio(this, "fans", uuid)
        }
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadUserList(type, uuid, isOther) }
        binding.loadingView.setRetryClickListener { refreshList() }
        val result = if (type == TYPE_FOLLOWER) viewModel.followResultLive else viewModel.fansResultLive
        result.observe(viewLifecycleOwner) { showPage(it) }
    }

    override fun loadFirstData() {
        refreshList()
    }

    /** Loads the list again from its first page. */
    fun refreshList() {
        if (type == TYPE_FOLLOWER) viewModel.followPage = 1 else viewModel.fansPage = 1
        binding.loadingView.showLoading()
        viewModel.loadUserList(type, uuid, isOther)
    }

    private fun showPage(page: Pair<RecommendState, List<UserFansInfo>>) {
        val (state, list) = page
        when (state.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                adapter.setList(list)
                if (list.isEmpty()) {
                    val empty = if (type == TYPE_FOLLOWER) {
                        if (isOther) R.string.user_other_follow_empty else R.string.user_follow_empty
                    } else if (isOther) R.string.user_other_fans_empty else R.string.user_fans_empty
                    binding.loadingView.showEmpty(getString(empty), "")
                } else {
                    binding.loadingView.hide()
                }
                if (state.status == LoadType.RefreshEnd) adapter.loadMoreModule.loadMoreEnd(true)
            }
            LoadType.LoadMore -> {
                adapter.addData(list)
                adapter.loadMoreModule.loadMoreComplete()
            }
            LoadType.End -> {
                adapter.addData(list)
                adapter.loadMoreModule.loadMoreEnd()
            }
            LoadType.Fail -> {
                if (adapter.data.isEmpty()) {
                    LoadingView.showLoadingFailed(binding.loadingView)
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
            else -> Unit
        }
    }

    override fun onDestroyView() {
        binding.rvUserFans.adapter = null
        super.onDestroyView()
    }

    /** A row: avatar and nickname. */
    class UserFansAdapter : BaseQuickAdapter<UserFansInfo, BaseViewHolder>(R.layout.user_fans), LoadMoreModule {

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = UserFansBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.user_fans, parent, false)
            )
            return BaseViewHolder(binding.root)
        }

        override fun convert(holder: BaseViewHolder, item: UserFansInfo) {
            val binding = UserFansBinding.bind(holder.itemView)
            binding.fansNameText.text = item.nickname
            Glide.with(binding.fansAvatar).load(item.avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .into(binding.fansAvatar)
        }
    }

    companion object {
        const val TYPE_FOLLOWER = "follower"
        const val TYPE_FANS = "fans"
        private const val KEY_TYPE = "type"
        private const val KEY_UUID = "uuid"
        private const val KEY_IS_OTHER = "isOther"

        fun newInstance(type: String, uuid: String, isOther: Boolean): UserFansFragment =
            UserFansFragment().apply {
                arguments = bundleOf(KEY_TYPE to type, KEY_UUID to uuid, KEY_IS_OTHER to isOther)
            }
    }
}
