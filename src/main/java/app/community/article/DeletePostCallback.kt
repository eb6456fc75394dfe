package app.community.article

import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.community.article.ArticleDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

//删除帖子回调
class DeletePostCallback(private val fragment: ArticleDetailFragment) :
    (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        // Only a true result acts, and false or null do nothing. InitDataContinuation runs on Main
        // within the view lifecycle: it leaves the page and reports the article as deleted.
        if (result == true) {
            Logger2.d("删除帖子回调处理5")
            @Suppress("UNCHECKED_CAST")
            fragment.viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.Main,
                block = InitDataContinuation(fragment, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }
}
