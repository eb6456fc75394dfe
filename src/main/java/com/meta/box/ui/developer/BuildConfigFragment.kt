/*
 * Developer page that lists build config fields in a vertical RecyclerView. The first load, the
 * restart button and pull-to-refresh all call loadData, which runs loadBuildConfigFields in the
 * view model's scope. The results come back through fieldNamesLiveData, and each value replaces
 * the adapter's list.
 */
package com.meta.box.ui.developer

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.developer.BuildConfigViewModel
import app.ui.base.BaseFragment
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import app.viewbinding.RefreshListBinding4 as FragmentDeveloperBuildConfigBinding
import developer.adapter.DeveloperBuildConfigAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BuildConfigFragment : BaseFragment() {

    private val viewModel: BuildConfigViewModel by viewModel()

    /**
     * Held by the fragment and created lazily, so one adapter instance survives view re-creation
     * and is attached again in initView.
     */
    val adapter: DeveloperBuildConfigAdapter by lazy {
        DeveloperBuildConfigAdapter()
    }

    override val binding by FragmentViewBindingProperty(this) {
        FragmentDeveloperBuildConfigBinding.bind(
            layoutInflater.inflate(R.layout.fragment_developer_build_config, null, false)
        )
    }

    fun getFragmentBinding(): FragmentDeveloperBuildConfigBinding {
        return binding
    }

    override fun getPageName(): String {
        return "dev配置页面"
    }

    override fun initView() {
        binding.restart.setOnClickListener { loadData() }
        binding.refreshLayout.setOnRefreshListener {
            // As on the other developer pages, the indicator stops at once; the list arrives later.
            it.finishRefresh()
            loadData()
        }
        binding.recyclerView.run {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@BuildConfigFragment.adapter
        }
        // Observed with the view lifecycle, so the observer is removed with the view; each
        // emission replaces the whole list.
        viewModel.fieldNamesLiveData.observe(viewLifecycleOwner) { adapter.setList(it) }
    }

    override fun loadFirstData() {
        loadData()
    }

    override fun onDestroyView() {
        // Detaches the fragment-held adapter from the destroyed view's RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun loadData() {
        viewModel.run {
            // Launched in viewModelScope, so a load keeps running if the view is destroyed, and
            // every tap or refresh starts its own load.
            viewModelScope.launch { loadBuildConfigFields() }
        }
    }

}
