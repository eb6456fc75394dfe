/*
 * Handles a confirm tap on the child-creation prompt. It plays a click sound, refuses with a toast
 * while creation is still loading, logs the confirm event, and then starts an upload on the IO
 * dispatcher in the view model's scope. The upload starts only when the stored child result
 * succeeded and belongs to the currently loaded family info. The invoke override lets an instance
 * be passed wherever a (View) -> Unit listener is expected.
 */
package app.family

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandler(private val fragment: ChildCreatePresenter) : Function1<View, Unit> {

    fun onClick(view: View) {
        fragment.interactor.loadFamilyVoice("click.mp3")
        val viewModel = fragment.viewModel

        // Only an explicit true blocks the tap, so a null loading value lets it through.
        if (viewModel.loadingSource.value == true) {
            ToastUtil2.mainHandler
            ToastUtil2.showToastRes(R.string.not_allow_click_while_creating)
            return
        }

        EventTracker.trackWithPairs(
            EventCatalog.childToastClick,
            *arrayOf(
                Pair("action", "confirm"),
                Pair("toast_type", fragment.toastType),
            )
        )

        val record = viewModel.childResultSource.value ?: return
        val familyInfo = viewModel.familyInfoSource.value?.second?.data ?: return
        // A result whose request matchId differs from the family's targetUser is stale and is
        // ignored, as is a failed one.
        if (!MyFamilyMatchViewModel.isResultForInfo(record, familyInfo) || !record.isSuccess) {
            return
        }

        viewModel.viewModelScope.launch(Dispatchers.IO) { UploadSaveChildCoroutine(viewModel, record, familyInfo).run() }
    }

    override operator fun invoke(view: View) {
        onClick(view)
    }
}
