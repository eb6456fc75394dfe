/*
 * Handles a picked item from the article detail menu by comparing it with two trigger entries. The
 * clear trigger fetches the forbid status in the view model's scope and, on success, stores
 * Pair(true, data) in forbidStatusData. The delete trigger logs an analytics event and then shows
 * a cancel/confirm dialog.
 */
package app.community.article

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.data.model.SimpleListData
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.ui.community.article.ArticleDetailFragment
import com.meta.box.ui.dialog.SimpleDialogFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * @Description 文章删除点击处理器
 */
class ArticleDeleteClickHandler(
    private val clearTrigger: SimpleListData,
    private val fragment: ArticleDetailFragment,
    private val deleteTrigger: SimpleListData,
    private val bean: ArticleDetailBean
): Function1<SimpleListData?, Unit> {
    /**
     * Matching uses ==, so SimpleListData's equals decides; null or any other item matches neither
     * branch and does nothing.
     */
    override fun invoke(it: SimpleListData?) {
        when {
            it == clearTrigger -> {
                val viewModel = fragment.viewModel
                // The request is tied to the view model's scope, not to this handler, so it keeps
                // running while that scope is active.
                viewModel.viewModelScope.launch {
                    // first() takes only the first emission of the flow; a failed result leaves
                    // forbidStatusData as it was.
                    val numberResult = viewModel.metaRepository.getForbidStatus().first()
                    if (numberResult.isSuccess) {
                        viewModel.forbidStatusData.value = Pair(true, numberResult.data)
                    }
                }
            }
            it == deleteTrigger -> {
                // The event always fires before the dialog opens, so cancelling still counts as a
                // click; with a null name, Kotlin's toString sends the text "null".
                EventTracker.trackWithPairs(
                    EventCatalog.ARTICLE_DELETE_CLICK,
                    "gamecirclename" to bean.prireNixName.toString()
                )

                val builder = SimpleDialogFragment.Builder(fragment)
                builder.setTitle("确认删除吗？")
                builder.setContent(null, false)
                builder.setLeftButton(fragment.resources.getString(R.string.dialog_cancel))
                builder.setRightButton(fragment.resources.getString(R.string.dialog_confirm))
                // Only the confirm button runs PrireNixClickAction with this article.
                builder.rightCallback = PrireNixClickAction(fragment, bean)
                builder.setLeftCallback(EmptyAction)
                builder.show()
            }
        }
    }

}
