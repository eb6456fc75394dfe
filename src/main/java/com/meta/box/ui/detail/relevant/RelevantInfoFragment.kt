/*
 * Shows a game's developer and version taken from the navigation arguments and asks
 * RelevantInfoViewModel for a URL for that game. initView fills the two text fields and subscribes
 * RelevantInfoPrivateUrlObserver to urlLiveData. loadFirstData then starts loadPrivateUrl with the
 * game id, so whatever the view model posts to urlLiveData reaches that observer.
 */
package com.meta.box.ui.detail.relevant

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import app.viewbinding.AboutBinding as DialogGameDetailPermissionDescBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.detail.relevant.RelevantInfoFragmentArgs
import app.detail.relevant.RelevantInfoPrivateUrlObserver
import app.detail.relevant.RelevantInfoViewModel
import app.detail.relevant.loadPrivateUrl
import app.viewbinding.property.FragmentViewBindingProperty

class RelevantInfoFragment : BaseFragment() {

    /**
     * Uses the runtime class name, so a subclass would report its own name.
     */
    override fun getPageName(): String = javaClass.name

    private val navArgs by navArgs<RelevantInfoFragmentArgs>()

    override val binding: DialogGameDetailPermissionDescBinding by FragmentViewBindingProperty(this) {
        DialogGameDetailPermissionDescBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<RelevantInfoViewModel>()

    override fun initView() {
        binding.titleBar.setOnBackClickedListener {
            findNavController().navigateUp()
        }
        binding.also {
            it.tvDeveloper.setText(navArgs.developer)
            it.tvVersion.setText(navArgs.version)
        }
        // Tied to viewLifecycleOwner so delivery stops when the view is destroyed, even while the
        // fragment stays on the back stack.
        viewModel.urlLiveData.observe(viewLifecycleOwner, RelevantInfoPrivateUrlObserver(this))
    }

    override fun loadFirstData() {
        val gameId = navArgs.gameId
        // Launched in viewModelScope, so the load follows the view model's lifetime rather than
        // the view's.
        viewModel.viewModelScope.launch { viewModel.loadPrivateUrl(gameId) }
    }
}
