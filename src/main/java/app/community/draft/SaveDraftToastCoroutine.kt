/*
 * Shows the save-draft toast 800 ms after execute runs. It is launched on the main dispatcher in
 * GlobalScope, so clearing the view model does not cancel it.
 */
package app.community.draft

import com.meta.box.R
import app.util6.ToastUtil2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SaveDraftToastCoroutine(private val viewModel: com.meta.box.ui.community.post.PublishPostViewModel,) {
    fun execute() {
        GlobalScope.launch(Dispatchers.Main) {
            delay(800)
            ToastUtil2.showToastIfNotEmpty(viewModel.metaApp.getString(R.string.publish_save_draft))
        }
    }
}
