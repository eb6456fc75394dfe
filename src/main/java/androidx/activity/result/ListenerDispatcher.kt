package androidx.activity.result

import app.choice.SubscribeTabFragment
import app.core.SubscribeTracker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.archived.ArchivedMyBuildFragment
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadTask
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadCacheCleanup
import com.youth.banner.listener.OnBannerListener
import app.archived.ArchivedMyBuildAllFragment
import app.rank.TopTabFragment
import app.rank.TouchHandler
import app.family.match.FamilySyriTorFragment
import app.viewbinding.FireTabBinding
import app.viewbinding.TabTextBinding

/**
 * Shared callback implementation: [kind] selects which behaviour is applied to [target].
 */
class ListenerDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) :
    TabLayoutMediator.TabConfigurationStrategy,
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    OnBannerListener<Any?>,
    IDownloadCacheCleanup {

    override fun onLoadMore() {
        when (kind) {
            8 -> {
                val fragment = target as ArchivedMyBuildAllFragment
                val binding = fragment.binding
                // Load-more is skipped while a pull-to-refresh is running, so the two loads never
                // overlap.
                if (!binding.refresh.isRefreshing) {
                    fragment.viewModel.loadMore()
                }
            }
            11 -> {
                val dialog = target as AppraiseDetailDialog
                val viewModel = dialog.viewModel
                val commentId = dialog.navArgs.commentId
                viewModel.getReplyData(commentId)
            }
            else -> {
                val fragment = target as FamilySyriTorFragment
                val binding = fragment.binding
                // Same guard as the archived list: no load-more during a refresh.
                if (!binding.refreshLayout.isRefreshing) {
                    fragment.viewModel.loadMore()
                }
            }
        }
    }

    override fun OnBannerClick(data: Any?, position: Int) {
        val target = target as SubscribeTabFragment
        // Clicks on any item that is not a ChoiceGameInfo are ignored.
        if (data is ChoiceGameInfo) {
            SubscribeTracker.trackItemClick(0, data)
            target.reportSubscribe(data, true)
        }
    }

    override fun cleanup() {
        (target as DownloadTask).cleanupTempFile()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            7 -> {
                val target = target as ArchivedMyBuildFragment
                val viewBinding = TabTextBinding.bind(target.getLayoutInflater().inflate(R.layout.view_tab_archived_build, null, false))
                // position indexes tabTitles directly, so the tab count must not exceed the list
                // size.
                val title = target.tabTitles[position]
                viewBinding.tabText.setText(title)
                tab.setCustomView(viewBinding.root)
            }
            else -> {
                val target = target as TopTabFragment
                // position indexes rankInfos directly and must stay within the adapter's list.
                val rankInfo = target.adapter.rankInfos[position]
                val viewBinding = FireTabBinding.bind(target.getLayoutInflater().inflate(R.layout.item_rank_tab_layout, null, false))
                viewBinding.tabTitle.setText(rankInfo.rankName)
                val touchHandler = TouchHandler(target, 0)
                val root = viewBinding.root
                root.setOnTouchListener(touchHandler)
                tab.setCustomView(root)
            }
        }
    }
}
