/*
 * Submits one feedback report. It marks submitResult as loading, uploads the attached files off
 * the main thread, then builds a request from build, device, account and form values plus the
 * uploaded file list. The API's result is stored in submitResult, and an upload failure ends the
 * run with an error result before any request is sent.
 */
package app.feedback

import android.content.Context
import android.os.Build
import com.meta.box.BuildConfig
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.feedback.FeedbackRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SubmitFeedback(
    private val viewModel: FeedbackViewModel,
    private val gameId: Long?,
    private val content: String?,
    private val source: String?,
    private val problemType: String?,
    private val contact: String?,
    private val gameName: String?,
    private val context: Context
) {
    class UploadAttachments(private val viewModel: FeedbackViewModel, private val context: Context) {
        /**
         * Maps each attachment to its local path and uploads them all; the returned list, which
         * may be null, becomes the request's images.
         */
        suspend operator fun invoke(): List<String>? {
            val attachments = viewModel.attachments.value
            val paths = attachments?.map { it.localMedia.path }
            val files = viewModel.uploadFileInteractor.uploadAll(context, paths, null)
            Timber.i("jdoe uploaded files %s", files)
            return files
        }

    }

    suspend operator fun invoke() {
        viewModel.submitResult.value = DataResult.loading()
        val uploadedUrls = try {
            val uploadAttachments =
                UploadAttachments(viewModel, context)
            // Only the upload runs on the IO dispatcher; the LiveData writes before and after it
            // stay on the caller's context, which must be the main thread for value assignment.
            withContext(Dispatchers.IO) { uploadAttachments() }
        } catch (e: Exception) {
            viewModel.submitResult.value = DataResult.error(e.message)
            return
        }
        // A null source falls back to "1", matching the navigation default, and a null problemType
        // becomes an empty list.
        val request = FeedbackRequest(
            appVersionCode = BuildConfig.META_VERSION_CODE,
            channelId = viewModel.deviceInteractor.getChannelOrDefault(),
            deviceName = Build.DEVICE,
            systemVersion = Build.VERSION.RELEASE,
            gameId = gameId,
            problemDes = content,
            origin = source ?: "1",
            onlyId = viewModel.deviceInteractor.onlyId(),
            uuid = viewModel.accountInteractor.userInfoData.value?.uuid,
            problemType = listOfNotNull(problemType),
            contact = contact,
            gameName = gameName,
            images = uploadedUrls
        )
        viewModel.submitResult.value = viewModel.metaRepository.submitFeedback(request)
    }
}
