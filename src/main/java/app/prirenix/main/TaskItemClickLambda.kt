/*
 * Restarts the article upload for taskTarget on the IO dispatcher, then at once hides the status
 * row and resets its progress to 0.
 */
package app.prirenix.main

import android.view.View
import app.viewbinding.UploadStatusBinding
import com.meta.box.ui.community.main.PrireNixMainFragment
import kotlinx.coroutines.launch

 class TaskItemClickLambda(private val fragment: PrireNixMainFragment, private val taskTarget : String, private val binding: UploadStatusBinding) : (View) -> Unit {
    override fun invoke(it:View) {
        val viewModel = fragment.getPrireNixViewModel()

        // The job runs in a new MainScope, not the fragment's lifecycle scope.
        kotlinx.coroutines.MainScope().launch(kotlinx.coroutines.Dispatchers.IO) { reUploadArticleCoroutine(viewModel, taskTarget) }
        binding.root.visibility = View.GONE
        binding.pbUpload.progress = 0
    }
}
