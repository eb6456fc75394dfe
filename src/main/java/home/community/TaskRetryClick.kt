/*
 * Retries an upload by starting reUploadArticleCoroutine for the task id on the IO dispatcher,
 * then at once hides the status view and resets its progress to 0 without waiting for the result.
 */
package home.community

import android.view.View
import app.prirenix.main.reUploadArticleCoroutine
import app.viewbinding.UploadStatusBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TaskRetryClick(private val fragment: CommunityTabFragment, private val id: String, private val binding: UploadStatusBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        val viewModel = fragment.communityViewModel
        MainScope().launch(Dispatchers.IO) { reUploadArticleCoroutine(viewModel, id) }
        binding.root.setVisibility(View.GONE)
        binding.pbUpload.setProgress(0)
    }
}
