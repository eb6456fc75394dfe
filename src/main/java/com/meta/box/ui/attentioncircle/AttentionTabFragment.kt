/*
 * Shows one list tab, follow or recommend, chosen by the ChoiceTabInfo passed in through
 * arguments. The tab's target string picks which AttentionTabViewModel LiveData pair is observed.
 * That string is also passed to loadTab for the first load, pull-to-refresh and load-more. When
 * the view model signals a tab selection, the list is emptied, an empty view is shown and the
 * parent's callBak is notified. Later resumes reload only when the view model's shared flag for
 * this tab is set.
 */
package com.meta.box.ui.attentioncircle

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.attention.AttentionItemAdapter
import app.attention.AttentionItemListener
import app.attention.AttentionTabViewModel
import app.attention.OnSelectTabCallback
import app.ui.base.BaseFragment2
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceTabInfo
import app.viewbinding.GameListBinding3 as FragmentAttentionTabBinding
import app.navigation.CommunityNav
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty

class AttentionTabFragment : BaseFragment2() {

    var tabInfo: ChoiceTabInfo? = null
    private var adapter: AttentionItemAdapter? = null
    override val binding by FragmentViewBindingProperty(this) {
        FragmentAttentionTabBinding.inflate(layoutInflater)
    }
    override fun getPageName(): String {
        return "关注圈子Tab"
    }

    private val viewModel by viewModel<AttentionTabViewModel>()

    private var firstResume = true

    override fun initView() {
        // Without a target no adapter is created, and every adapter call below then does nothing.
        tabInfo?.target?.let {
            adapter = AttentionItemAdapter(it, viewModel)
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener { viewModel.loadTab(tabInfo?.target ?: "") }
        binding.rvGameList.adapter = adapter
        binding.rvGameList.layoutManager = LinearLayoutManager(context)
        // Refresh and load-more issue the same loadTab call; the list observers below stop the
        // refresh spinner when data arrives.
        binding.srGameList.setOnRefreshListener { viewModel.loadTab(tabInfo?.target ?: "") }
        adapter?.listener = object : AttentionItemListener {
            override fun onItemClick(pkg: String) {
                CommunityNav.openPrireNixMain(this@AttentionTabFragment, prireNixId = pkg)
            }
        }

        // callBak must already be assigned when the view model fires this, or the lateinit access
        // throws.
        viewModel.selectTabCallBack = object : OnSelectTabCallback {
            override fun onSelectTab() {
                adapter?.data?.clear()
                adapter?.setEmptyView(R.layout.empty_adapter_attention_item)
                callBak.onSelectTab()
            }
        }

        // The comparison is case-sensitive, and a null target does not equal the literal, so a
        // null target falls into the recommend branch.
        if (tabInfo?.target.equals("follow_tab", false)) {
            viewModel.followListLiveData.observe(viewLifecycleOwner) {
                binding.srGameList.finishRefresh()
                adapter?.setList(it)
            }
            viewModel.followHasMore.observe(viewLifecycleOwner) {
                adapter?.loadMoreModule?.isEnableLoadMore = it!!
            }
        } else {
            viewModel.recommendListLiveData.observe(viewLifecycleOwner) {
                binding.srGameList.finishRefresh()
                adapter?.setList(it)
            }
            viewModel.recommendHasMore.observe(viewLifecycleOwner) {
                adapter?.loadMoreModule?.isEnableLoadMore = it!!
            }
        }
    }

    override fun loadFirstData() {
        viewModel.loadTab(tabInfo?.target ?: "")
    }

    override fun onLazyLoad() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or is not a ChoiceTabInfo, the current tabInfo is kept.
        val tabInfo = arguments?.getSerializable("EXTRA_KEY_DATA") as? ChoiceTabInfo
        if (tabInfo != null) {
            this.tabInfo = tabInfo
        }
    }

    override fun onDestroyView() {
        // The adapter is dropped with the view, and initView builds a fresh one for the next view.
        adapter = null
        binding.rvGameList.adapter = null
        super.onDestroyView()
    }

    lateinit var callBak: OnSelectTabCallback
    override fun onResume() {
        super.onResume()
        // The first resume does no reload. The flags are read through the class, so every instance
        // shares them, and each flag is cleared once its tab has reloaded.
        if (!firstResume) {
            tabInfo?.let {
                val tabTarget = it.target ?: ""
                if (tabTarget == "follow_tab") {
                    if (AttentionTabViewModel.needRefreshFollow) {
                        viewModel.loadTab(tabTarget)
                        AttentionTabViewModel.needRefreshFollow = false
                    }
                }
                if (tabTarget == "recommend_tab") {
                    if (AttentionTabViewModel.needRefreshRecommend) {
                        viewModel.loadTab(tabTarget)
                        AttentionTabViewModel.needRefreshRecommend = false
                    }
                }
            }
        }
        firstResume = false
    }

    companion object {
        /**
         * tabInfo is stored under the key that onCreate reads back, with tabHeight stored
         * alongside it.
         */
        fun newInstance(tabInfo: ChoiceTabInfo, tabHeight: Int): AttentionTabFragment {
            return AttentionTabFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", tabInfo)
                    putInt("EXTRA_TAB_HEIGHT", tabHeight)
                }
            }
        }
    }
}
