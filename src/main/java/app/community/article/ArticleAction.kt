package app.community.article

import android.view.View
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.data.model.community.ArticleLoadStatus

/**
 * The callbacks the article detail screen hands to its views and LiveData observers.
 */
interface ArticleAction {

    /** The "more" button of the detail page. */
    interface ReportClick : (View) -> Unit

    /** The comment entry of the bottom bar. */
    interface ReloadClick : (View) -> Unit

    /** Observes the loaded article detail. */
    interface ArticleDetailData : (ArticleDetailBean?) -> Unit

    /** Observes the content list: what changed, and the whole list after the change. */
    interface CommentUpdate : (Pair<ArticleLoadStatus, List<Any>?>) -> Unit
}
