package app.share

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.viewbinding.DialogGameDetailShareCircleSearchResultBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R

/**
 * The share dialog's related-circle page (tag "relate"): the circles the search returns, a tap
 * passes the circle to the view model's result callback.
 */
class ShareCircleSearchRelateFragment : BaseFragment() {

    override val binding: DialogGameDetailShareCircleSearchResultBinding by FragmentViewBindingProperty(this) {
        DialogGameDetailShareCircleSearchResultBinding.bind(
            layoutInflater.inflate(R.layout.dialog_game_detail_share_circle_search_result, null, false)
        )
    }

    /** Scoped to the parent fragment, as on the dialog's other pages. */
    val viewModel: Lazy<GameDetailShareCircleSearchViewModel> = viewModels({ requireParentFragment() })

    val adapter: ShareCircleSearchAdapter by lazy { ShareCircleSearchAdapter() }

    override fun getPageName(): String = "ShareCircleSearchRelateFragment"

    override fun initView() {
        adapter.setOnItemClickListener(ShareCircleClickListener(this))
        binding.resultListView.layoutManager = LinearLayoutManager(requireContext())
        binding.resultListView.adapter = adapter
        val consumer = ShareCircleListConsumer(this)
        viewModel.value.results.observe(viewLifecycleOwner, Observer { consumer(it) })
    }

    override fun loadFirstData() {
    }
}
