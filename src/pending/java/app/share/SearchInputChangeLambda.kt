/*
 * Reacts to each edit of the circle search input. An empty field clears the result list and
 * returns to page 1, and a non-empty one may start a related-word request in the view model's
 * scope.
 */
package app.share

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 输入框内容改变回调
 */
internal class SearchInputChangeLambda(val dialog: GameDetailShareCircleSearchDialog) : Function1<String, Unit> {
    public override fun invoke(word: String) {
        Timber.tag("Share-CircleSearch")
        Timber.d("inputContentChange ")

        // 如果当前内容为空 则清空结果并切换页面
        if (word.isEmpty()) {
            val viewModel = dialog.getViewModel()
            viewModel.circleList.value?.clear()
            // Setting lastKeyword to null lets the next non-empty input pass the isEmpty check and
            // request again.
            viewModel.lastKeyword = null
            dialog.getViewModel().updatePage(1)
            return
        }
        val viewModel = dialog.getViewModel()
        // 内容不为空 如果当前联系词内容为空或者联系词内容与输入关键词不相等
        // 则以当前关键词重新发起请求
        if (TextUtils.isEmpty(viewModel.lastKeyword) || !viewModel.results.equals(word)) {
            viewModel.lastKeyword = word
            // Jobs in viewModelScope are cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(block = RelatedWordContinuation(word))
        }
    }
}
