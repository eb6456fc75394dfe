package app.community.article

import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.community.article.ArticleDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

//删除帖子回调
class DeletePostCallback(private val fragment: ArticleDetailFragment) :
    (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        // Only a true result reloads, and false or null do nothing. The reload runs on Main within
        // the view lifecycle.
        if (result == true) {
            Logger2.d("删除帖子回调处理5")
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                fragment.initData()
            }
        }
    }
}
