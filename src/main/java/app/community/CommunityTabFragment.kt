/*
 * Community tab screen that hosts a web page in a child WebFragment and can show a limit panel
 * over it. initView adds the WebFragment once, pointing it at a URL from H5PageConfigInteractor.
 * It then observes ControllerLockManager.lockStateLive and hands each value to
 * LimitSwitchVisibilityHandler.
 */
package app.community

import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import app.viewbinding.FragmentCommunityTabBinding
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.ui.web.WebFragment
import org.koin.android.ext.android.inject
import web.nav.WebFragmentArgs

/**
 * @desc : 社区Tab
 */
class CommunityTabFragment : BaseFragment() {

    companion object {
        /** Kept for the Java callers that read it (as in FullScreenEditorActivity); it holds no delegates. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }

    override val binding by FragmentViewBindingProperty<FragmentCommunityTabBinding>(this) {
        // The layout is inflated with no parent and bound through FragmentViewBindingProperty.
        FragmentCommunityTabBinding.bind(layoutInflater.inflate(R.layout.fragment_community_tab, null, false))
    }

    // Both interactors are resolved from Koin on first use.
    private val configInteractor: H5PageConfigInteractor by inject()

    private val settingsInteractor: ControllerLockManager by inject()

    fun getBinding3(): ViewBinding {
        return binding
    }

    override fun getPageName(): String {
        return "社区"
    }

    override fun loadFirstData() = Unit

    override fun initView() {
        // After recreation the child FragmentManager restores the WebFragment into the container,
        // so the check keeps a second copy from being stacked. commitNowAllowingStateLoss runs the
        // add at once and does not throw if state was already saved.
        if (childFragmentManager.findFragmentById(binding.webContainer.id) == null) childFragmentManager.beginTransaction().add(
            binding.webContainer.id,
            WebFragment().apply {
                arguments = WebFragmentArgs(
                    configInteractor.getUrl(9),
                    null,
                    "",
                    false,
                    null,
                    true
                ).toBundle()
            }
        ).commitNowAllowingStateLoss()

        val limitSwitch = LimitSwitchVisibilityHandler(this)
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed.
        settingsInteractor.lockStateLive.observe(viewLifecycleOwner) { limitSwitch(it) }
    }
}
