/*
 * Shows the article posts for the homepage id held by a TelleVioViewModel obtained through
 * FragmentOwnerProducer, using the list machinery of the base feed fragment. loadData shows a
 * header loading view on refresh, then starts a loader in the operate view model's scope with that
 * id. The adapter's image, comment, video and caching callbacks each forward into this fragment.
 * setupViews subscribes to the shared view model so that each lifecycleCallback emission triggers
 * a refresh.
 */
package app.community.article2

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.ui.view.LoadingView
import com.meta.box.util.extension.FragmentOwnerProducer
import app.circle.feed.TortaNoAdapter
import app.tortano.BaseTortaNoFragment
import app.tortano.TortaNoViewModel
import app.tellevio.TelleVioViewModel
import app.viewbinding.FragmentHomePageArticleBinding
import app.viewbinding.property.FragmentViewBindingProperty
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleFeedFragment : BaseTortaNoFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        FragmentHomePageArticleBinding.bind(
            layoutInflater.inflate(R.layout.fragment_home_page_article, null, false)
        )
    }
    /**
     * The adapter is created lazily because requireContext needs an attached fragment. The image
     * width passed in is the full screen width in pixels.
     */
    override val adapter: TortaNoAdapter by lazy {
        ArticleFeedAdapter(
            Glide.with(this),
            requireContext().resources.displayMetrics.widthPixels,
            OnClickImgHandler(this),
            OnClickCommentHandler(this),
            PlayVideoHandler(this),
            AddVideoHandler(this)
        )
    }
    /**
     * A single loading view instance serves as the adapter header across refreshes.
     */
    private val pageLoadingView by lazy { LoadingView(requireContext()) }
    override val operateViewModel: HomepageArticleViewModel by viewModel()
    private val profileViewModel: TelleVioViewModel by viewModel(
        ownerProducer = FragmentOwnerProducer(this, 0)
    )

    private val interactor: AccountInteractor by inject()

    fun useEmptyPlaceholder(): Boolean {
        return false
    }

    fun getBindingView(): ViewBinding {
        return binding
    }

    override fun getEmptyHint(): String {
        // The hint uses "你" when the homepage id belongs to the current account, and "TA"
        // otherwise.
        return getString(
            R.string.comm_home_page_post_list_empty,
            if (interactor.isCurrentUser(profileViewModel.lastHomepageId)) "你" else "TA"
        )
    }

    override fun getFeedType(): Int {
        return 4815
    }

    override fun getPrireNixId(): Long {
        return 0L
    }

    override fun getListKey(): String {
        return getString(R.string.article_post_empty)
    }

    override fun getLoadingView(): LoadingView {
        return pageLoadingView
    }

    override val recyclerView: RecyclerView
        get() = binding.rvCircleBlock

    override fun getPageName(): String {
        return "游戏圈-个人主页-帖子"
    }

    override fun getSourceName(): String {
        return "5"
    }

    override fun isAutoPlayEnabled(): Boolean {
        return false
    }

    override fun loadData(refresh: Boolean) {
        // Only a refresh shows the loading view; a load without refresh starts the loader
        // directly.
        if (refresh) {
            pageLoadingView.showLoading(true)
        }
        // The homepage id is read before launching, so the loader receives the value current at
        // call time.
        val otherUuid = profileViewModel.lastHomepageId
        operateViewModel.viewModelScope.launch {
            HomepageArticleLoader(refresh, operateViewModel, otherUuid).load()
        }
    }

    override fun setupViews() {
        // The parent check keeps the loading view from being added as a header twice if setupViews
        // runs again.
        if (pageLoadingView.parent == null) adapter.addHeaderView(pageLoadingView)
        super.setupViews()
        // The observer is tied to viewLifecycleOwner, so it is removed with the view. Each
        // emission reloads with refresh set to true.
        profileViewModel.lifecycleCallback.observe(viewLifecycleOwner, RefreshAction(this))
    }
}
