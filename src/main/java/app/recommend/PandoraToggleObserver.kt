/*
 * Logs each toggle value and, when PandoraToggle reports the boutique client, refreshes the
 * boutique tab once the view is resumed. It then detaches every crashLiveData observer bound to
 * the fragment's view lifecycle owner.
 */
package app.recommend

import androidx.lifecycle.lifecycleScope
import com.meta.box.app.initialize.AppCrashInitializer
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.recommend.RecommendFragment
import logging.Logger2
import viewmodel.refreshBoutiqueTab

class PandoraToggleObserver(private val fragment: RecommendFragment) : (Int?) -> Unit {

    override fun invoke(t: Int?) {
        Logger2.i("jdoe_pandora $t")
        if (PandoraToggle.isBoutiqueClientNow) {
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                fragment.refreshBoutiqueTab()
            }
        }

        AppCrashInitializer.crashLiveData.removeObservers(fragment.viewLifecycleOwner)
    }
}
