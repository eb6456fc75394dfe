/*
 * Handles a submitted search word. Repeats within one second are dropped, an empty word gets a
 * toast, and any other word hides the keyboard and starts a new search on the dialog's view model.
 */
package app.share

import android.text.TextUtils
import com.meta.box.util.extension.hideKeyboard
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog
import timber.log.Timber

internal class CircleSearchListener(val dialog: GameDetailShareCircleSearchDialog) : Function2<String, Boolean, Unit> {
    public override fun invoke(word: String, fromAction: Boolean) {
        Timber.tag("Share-CircleSearch")
        Timber.d("searchListens word:$word  ")
        val now = System.currentTimeMillis()
        // The window is measured from the last accepted call: with a timestamp of 5000 and now at
        // 5800, the duration of 800 falls in 0..1000 and the call is dropped.
        val duration = now - dialog.timestamp
        // 1 秒内的重复搜索忽略
        if (duration in 0..1000) {
            return
        }
        // This is updated before the empty check, so an empty submit also opens a new one-second
        // window, and the empty word still overwrites searchKeyword.
        dialog.timestamp = System.currentTimeMillis()
        dialog.viewModel.searchKeyword = word
        if (TextUtils.isEmpty(dialog.viewModel.searchKeyword)) {
            ToastUtil2.showToastRes(R.string.game_detail_game_cycle_search_must_input_keyword)
            return
        } else {
            dialog.binding.searchView.hideKeyboard()
            dialog.viewModel.updatePage(3)
            dialog.viewModel.search(true)
        }
    }
}
