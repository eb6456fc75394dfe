/*
 * Holds the feedback screen's state as LiveData that separate loader and submission classes fill
 * in: they receive this view model, call its services and set its fields directly. submitFeedback
 * launches a SubmitFeedback run, which reads the attachments and moves submitResult from loading
 * to either an error or the server's response.
 */
package app.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import kotlinx.coroutines.launch
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.UploadFileInteractor
import com.meta.box.data.model.FeedbackGroupInfo
import com.meta.box.data.model.feedback.FeedbackAttachment
import com.meta.box.data.model.feedback.FeedbackTypeItem
import app.data.api.MetaApiService

class FeedbackViewModel(
    val uploadFileInteractor: UploadFileInteractor,
    val deviceInteractor: DeviceInfoProvider,
    val accountInteractor: AccountInteractor,
    val metaRepository: MetaApiService
) : ViewModel() {
    val feedbackTypes = MutableLiveData<List<FeedbackTypeItem>>()
    val selectedType = MutableLiveData<FeedbackTypeItem>()

    /**
     * Read at submit time; a null value here passes a null path list to the uploader.
     */
    val attachments = MutableLiveData<List<FeedbackAttachment>>()

    val submitResult = MutableLiveData<DataResult<Any>>()

    val groupInfo = MutableLiveData<FeedbackGroupInfo>()

    /**
     * Runs one submission (SubmitFeedback: upload the attachments, then send the request) in this
     * view model's scope, on the main thread since it sets LiveData values. problemType is the
     * selected type's title.
     */
    fun submitFeedback(
        gameId: Long?,
        gameName: String?,
        source: String?,
        problemType: String,
        desc: String,
        contact: String,
        context: Context
    ) {
        // Each call launches its own run, so repeated calls can overlap and each one writes to
        // submitResult.
        viewModelScope.launch {
            SubmitFeedback(
                this@FeedbackViewModel, gameId, desc, source, problemType, contact, gameName, context
            )()
        }
    }
}
