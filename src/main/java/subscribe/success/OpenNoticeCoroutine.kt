/*
 * Sends a subscription notice for the view model's noticeId on viewModelScope and writes the
 * outcome into mutableSubscribeState. The text is either the caller's noticeText or the view
 * model's noticeContent, RSA-encrypted before the repository call. The current enabled flag and a
 * fixed true are sent with it.
 */
package subscribe.success

import androidx.lifecycle.viewModelScope
import app.util6.EncodingUtils
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OpenNoticeCoroutine(
    private val useLocalText: Boolean,
    private val noticeText: String,
    private val viewModel: SubscribeNoticeViewModel,
) {

    fun openNotice() = viewModel.viewModelScope.launch {
        val content = EncodingUtils.rsaEncrypt(
            if (useLocalText) {
                noticeText
            } else {
                viewModel.noticeContent
            }
        )
        viewModel.metaRepository.subscribeNotice(
            viewModel.noticeId,
            viewModel.mutableEnabled.value,
            true,
            content
        ).collect(SubscribeResultCollector(viewModel))
    }

    private class SubscribeResultCollector(val viewModel: SubscribeNoticeViewModel) :
        FlowCollector<DataResult<Any>> {
        override suspend fun emit(value: DataResult<Any>) {
            if (value.isSuccess) {
                viewModel.mutableSubscribeState.setValue(true to "")
            } else {
                // A failure stores false with the result's message, which may be null. Success
                // stores true with an empty string.
                viewModel.mutableSubscribeState.setValue(false to value.message)
            }
        }
    }

}
