/*
 * Shows the list from MelderexHomeViewModel in a four-column grid. loadFirstData starts the first
 * load. The view observes the LiveData and hands each emission to the adapter. A null or empty
 * list turns the loading view into a failure state, and its retry click calls load again.
 */
package melderex

import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseFragment
import com.meta.box.ui.view.LoadingView
import com.bumptech.glide.Glide
import app.viewbinding.FragmentYouthsHomeBinding
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty

class MelderexHomeFragment : BaseFragment() {
    private val viewModel by viewModel<MelderexHomeViewModel>()

    override val binding: FragmentYouthsHomeBinding by FragmentViewBindingProperty(this) {
        FragmentYouthsHomeBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String = "MelderexHomeFragment"

    override fun initView() {
        // Glide is tied to this fragment, so image requests follow its lifecycle.
        val requestManager = Glide.with(this)
        val adapter = MelderexHomeAdapter(requestManager).apply {
            setOnItemClickListener { _, _, _ -> }
            binding.rv.adapter = this
        }
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 4)

        binding.loadingView.setNetErrorClickListener {
            viewModel.load()
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, while the
        // ViewModel keeps the last list for the next view.
        viewModel.list.observe(viewLifecycleOwner) {
            adapter.setList(it)
            if (it.isNullOrEmpty()) {
                binding.loadingView.setVisibilityAnimatedPartial()
                LoadingView.showLoadingFailed(binding.loadingView)
            } else {
                binding.loadingView.gone(true)
            }
        }
    }

    override fun loadFirstData() {
        viewModel.load()
    }
}
