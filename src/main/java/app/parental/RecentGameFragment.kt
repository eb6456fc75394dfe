/*
 * Screen listing recently played games with their lock state. The view model's recentList is asked
 * for data on every resume and on pull-to-refresh, and each recentGameList value replaces the
 * adapter contents. A tap on a lock badge only stores the row position. When lockState later
 * emits, updateLockState writes the new flag into that row and redraws it.
 */
package app.parental

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.bumptech.glide.Glide
import app.viewbinding.RefreshListBinding5 as FragmentGameCategoryRecentListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecentGameFragment : BaseFragment() {

    override val binding: FragmentGameCategoryRecentListBinding by FragmentViewBindingProperty<FragmentGameCategoryRecentListBinding>(this) {
        FragmentGameCategoryRecentListBinding.inflate(layoutInflater)
    }
    private val recentAdapter by lazy { RecentGameAdapter(Glide.with(this)) }
    val viewModel: GameManagerModel by viewModel()

    /**
     * -1 means no badge has been tapped yet; the value stays set after an update, so a later
     * lockState value lands on the same row.
     */
    private var selectedPosition = -1
    override fun getPageName(): String {
        return RecentGameFragment::class.java.name
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = recentAdapter
        recentAdapter.onItemClickListener = {
            selectedPosition = it
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.recentList()
        }
        viewModel.recentGameList.observe(this) {
            recentAdapter.setList(it)
        }

        viewModel.toastMessage.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        viewModel.lockState.observe(
            viewLifecycleOwner,
            ParentalLiveDataObserver(
                0
            ) { locked -> updateLockState(this, locked == true) }
        )
    }

    /**
     * Nothing loads here; the first list request comes from onResume.
     */
    override fun loadFirstData() {
    }

    override fun onResume() {
        super.onResume()

        viewModel.recentList()
    }

    companion object {
        private fun updateLockState(fragment: RecentGameFragment, isLock: Boolean) {
            // The index check skips updates while nothing is selected or after the list has shrunk
            // below the stored position; null lockState values arrive here as false.
            if (fragment.selectedPosition in fragment.recentAdapter.data.indices) {
                fragment.recentAdapter.data[fragment.selectedPosition].isLock = isLock
                if (fragment.selectedPosition >= 0) {
                    fragment.recentAdapter.notifyItemChanged(fragment.selectedPosition)
                }

            }
        }
    }
}
