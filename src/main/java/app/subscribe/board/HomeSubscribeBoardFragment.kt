package app.subscribe.board

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.game.LabelTabAdapter
import app.navigation.GameDetailNavigator
import app.ui.base.BaseFragment
import app.viewbinding.LoadingSwipeRefreshBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.util.extension.setDebouncedItemChildClick
import com.meta.box.util.extension.setDebouncedItemClick
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The home tab of games open for subscription, ranked: a label bar, an optional banner above the
 * list, and a subscribe button on each game.
 */
class HomeSubscribeBoardFragment : BaseFragment() {

    override val binding: LoadingSwipeRefreshBinding by FragmentViewBindingProperty(this) {
        LoadingSwipeRefreshBinding.bind(layoutInflater.inflate(R.layout.fragment_home_subscribe_board, null, false))
    }

    val viewModel by viewModel<SubscribeBoardTabViewModel>()

    val accountInteractor by inject<AccountInteractor>()

    var tabInfo: ChoiceTabInfo? = null

    /** The banner header while one is shown. */
    var bannerView: View? = null

    val subscribeBoardAdapter by lazy { SubscribeBoardAdapter(Glide.with(this)) }

    val labelTabAdapter by lazy { LabelTabAdapter() }

    override fun getPageName(): String = "首页预约榜单TAB"

    override fun onCreate(savedInstanceState: Bundle?) {
        tabInfo = arguments?.getSerializable(KEY_TAB_INFO) as? ChoiceTabInfo
        viewModel.tabInfo = tabInfo
        // The first label is selected at the start.
        val labels = tabInfo?.tagInfos
        if (!labels.isNullOrEmpty()) {
            labels[0].isSelected = true
            viewModel.selectedLabel = labels[0]
            viewModel.labels.value = labels
        } else {
            viewModel.labels.value = emptyList()
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.recyclerViewLabel.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewLabel.adapter = labelTabAdapter
        labelTabAdapter.setDebouncedItemClick(LabelClickHandler(this))
        labelTabAdapter.onItemAttached = LabelItemHandler(this)

        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.requestOnlineData(true) }
        binding.loadingView.setNetErrorClickListener(ReloadAction(this))
        binding.loadingView.setRetryClickListener(RetryAction(this))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        subscribeBoardAdapter.loadMoreModule.isEnableLoadMore = true
        subscribeBoardAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.requestOnlineData(false) }
        subscribeBoardAdapter.setDebouncedItemClick(ItemDetailClickHandler(this))
        subscribeBoardAdapter.addChildClickViewIds(R.id.tv_start)
        subscribeBoardAdapter.setDebouncedItemChildClick(SubscribeClickHandler(this))
        binding.recyclerView.adapter = subscribeBoardAdapter

        viewModel.labels.observe(viewLifecycleOwner, Observer(ListObserver(this)))
        viewModel.topBanner.observe(viewLifecycleOwner, Observer(BannerUpdateObserver(this)))
        viewModel.gameList.observe(viewLifecycleOwner, Observer(LoadStateObserver(this)))
        viewModel.loading.observe(viewLifecycleOwner, Observer(LoadingVisibilityObserver(this)))
    }

    override fun loadFirstData() {
        binding.loadingView.showLoading()
        viewModel.requestOnlineData(true)
    }

    /** Opens the game's detail; its subscribe state comes back as a fragment result. */
    fun onSubscribedClick(item: ChoiceGameInfo) {
        GameItemClickHandler(this)(item, subscribeBoardAdapter.data.indexOf(item))
        setFragmentResultListener("key_game_subscribe_status", GameSubscribeResultListener(this))
        GameDetailNavigator.navigateToGameDetail(
            fragment = this,
            gameId = item.id,
            resIdBean = ResIdBean().setCategoryID(8114).setGameId(item.id.toString()),
            packageName = item.packageName ?: ""
        )
    }

    companion object {
        private const val KEY_TAB_INFO = "KEY_TAB_INFO"
    }
}
