/*
 * Handles each generation result. It always records an analytics event first. On success it saves
 * the photo if the result belongs to the fragment's target user, and on failure it logs the error
 * and shows a toast for its code.
 */
package app.ralvilia

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import app.util6.ToastUtil2
import com.meta.box.data.model.editor.family.FamilyGameCode
import com.meta.box.data.model.editor.family.LocalRalviLiaResult
import com.meta.box.ui.editor.photo.RalviLiaActivity
import com.meta.box.ui.editor.photo.newphoto.NewPhotoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GenerateResultHandler(private val fragment: NewPhotoFragment) : (LocalRalviLiaResult) -> Unit {

    private fun trackEvent(result: LocalRalviLiaResult) {
        EventTracker.trackEvent(
            EventCatalog.FAMILY_PHOTO_GENERATE_RESULT,
            "result" to if (result.isSuccess) "0" else "1",
            "reason" to (result.errorMsg ?: ""),
            "matchid" to (result.requestInfo?.matchId ?: "")
        )
    }

    private fun startGameLaunch() {
        // Outside RalviLiaActivity the cast yields null, and no launch is started.
        val ralviLiaActivity = fragment.requireActivity() as? RalviLiaActivity
        ralviLiaActivity?.startGameLaunch()
    }

    private fun showErrorToast(code: Int) {
        ToastUtil2.showLongToast(FamilyGameCode.getErrorMsgByCode(fragment.requireContext(), code))
    }

    override fun invoke(result: LocalRalviLiaResult) {
        trackEvent(result)

        if (result.isSuccess) {
            val viewModel = fragment.viewModel
            val myFamily = fragment.args.myFamily
            if (NewPhotoViewModel.Companion.matchesTargetUser(result, myFamily)) {
                // The save is a suspending network call, so it runs on the IO dispatcher within
                // viewModelScope and is cancelled when the ViewModel is cleared. A null
                // ralviLiaPath is sent as an empty image URL.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.saveRalviLia(result.ralviLiaPath ?: "", myFamily)
                }
            }
        } else {
            // Code 5 is the code LaunchFailedAction publishes. It also triggers a new launch
            // attempt before the usual log and toast.
            if (result.code == 5) {
                startGameLaunch()
            }
            Logger2.instance.d("checkcheck_child, generatedLocalPhoto error: ${result.code}, ${result.errorMsg}")
            showErrorToast(result.code)
        }
    }
}
