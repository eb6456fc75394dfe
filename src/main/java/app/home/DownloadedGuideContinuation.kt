package app.home

import android.view.View
import app.dialog2.DownloadedGuideDialog
import app.dialog2.FragmentResultCallback
import com.meta.box.R
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.ui.dialog.DialogManager2
import com.meta.box.ui.dialog.DialogQueue
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun HomeFragment.`DownloadedGuideContinuation`(game: MyPlayedGame) {
    binding.recentlyPlayedList.smoothScrollToPosition(0)
    // Give the scroll time to settle before reading item views. If the item has no laid-out view,
    // no anchor is found and no guide is shown.
    delay(500L)
    val position = adapter.getItemPosition(game)
    val anchorView: View? = adapter.getViewByPosition(position, R.id.tv_game_name)
    if (anchorView == null) {
        return
    }
    DialogManager2.withQueue(DialogQueue.DefaultDialogQueue) {
        val fragmentManager = childFragmentManager
        // place the guide right below the game name and wait until it delivers its result
        val location = IntArray(2)
        // These are window coordinates. For example, a name at y 300 with height 40 gives
        // anchorBottom 340.
        anchorView.getLocationInWindow(location)
        val guideDialog = DownloadedGuideDialog()
        guideDialog.offsetX = location[0]
        guideDialog.offsetY = anchorView.height + location[1]
        // A failed show is swallowed and the queue is released without waiting for a result.
        val shown = runCatching {
            guideDialog.show(fragmentManager.beginTransaction().disallowAddToBackStack(), "guide")
        }.isSuccess
        if (!shown) return@withQueue
        // The queue stays held until the guide sends "key.result".
        suspendCancellableCoroutine<Unit> { continuation ->
            fragmentManager.setFragmentResultListener("key.result", guideDialog, FragmentResultCallback(continuation))
        }
    }
}
