/*
 * Coroutine body that launches a CpsH5UrlCoroutine in the more-features view model's own
 * viewModelScope. That work is therefore cancelled with that view model, not with the calling
 * scope.
 */
package app.tellevio

import androidx.lifecycle.viewModelScope
import com.meta.box.ui.community.homepage.TelleVioFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.editor.CpsH5UrlCoroutine
import app.editor.MoreFeaturesViewModel

class InitMenuCoroutine(
    private val fragment: TelleVioFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val moreFeaturesViewModel: MoreFeaturesViewModel = fragment.moreFeaturesViewModel
        moreFeaturesViewModel.viewModelScope.launch(block = CpsH5UrlCoroutine(moreFeaturesViewModel, null))
    }
}
