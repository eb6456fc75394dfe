/*
 * Loads friend info for a uuid and reports progress on statusLiveData. A null or blank uuid
 * returns without any status change. Otherwise Start is set and the repository is queried. The
 * status becomes GetUserInfoSuccess only when the call succeeded with data carrying a non-blank
 * uuid; anything else gives GetUserInfoFailed with the result's message.
 */
package app.chat.settings

import app.chat.settings.ChatSettingViewModel.Status.GetUserInfoFailed
import app.chat.settings.ChatSettingViewModel.Status.GetUserInfoSuccess
import app.chat.settings.ChatSettingViewModel.Status.Start

class GetUserInfoCoroutine(private val viewModel: ChatSettingViewModel, private val uuid: String?) {

    suspend operator fun invoke() {
        if (uuid.isNullOrBlank()) {
            return
        }

        viewModel.statusLiveData.value = Start

        val result = viewModel.repository.getFriendInfo(uuid, false)
        viewModel.statusLiveData.value =
            if (result.isSuccess && result.data != null && !result.data?.uuid.isNullOrBlank()) {
                GetUserInfoSuccess.apply {
                    friendInfo = result.data
                }
            } else {
                GetUserInfoFailed.apply {
                    message = result.message
                }
            }
    }
}
