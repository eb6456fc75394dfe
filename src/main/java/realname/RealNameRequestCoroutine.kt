/*
 * Runs the real-name submission as a flow body: it validates the name and ID number, optionally
 * checks a use-count lock, saves the data, then emits the refreshed detail. Each path emits one
 * result, except the lock path, which posts to authCodeLiveData and emits nothing.
 */
package realname

import com.meta.box.data.base.DataResult
import compliance.MarketingHelper
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

suspend fun FlowCollector<DataResult<*>>.realNameRequestCoroutine(
    viewModel: RealNameViewModel,
    userName: String?,
    idCard: String?,
    extra: String?
) {
    val logTree = Logger2
    
    // Missing input is reported with error code 5, and the name is checked before the ID number.
    if (userName.isNullOrEmpty()) {
        emit(DataResult.error("name is null or blank", null, 5))
        return
    }
    if (idCard.isNullOrEmpty()) {
        emit(DataResult.error("cardNo is null or blank", null, 5))
        return
    }
    if (MarketingHelper.isActive("key_lock_real_name_check")) {
        val checkResult = viewModel.repository.realNameCheck(userName, idCard)
        checkResult.data
            ?.useCountLimit
            ?.takeUnless { it.isEmpty() }
            ?.let { limit ->
                viewModel.authCodeLiveData.postValue(limit)
                // Returns from the whole function, so a non-empty limit stops the save.
                return
            }
    }
    val authResult = viewModel.repository.saveRealName(userName, idCard, extra, "")
    logTree.tag("Orin_RealNameViewModel")
    logTree.log("save result: ${authResult.code}, ${authResult.message}")
    
    if (!authResult.isSuccess()) {
        emit(DataResult.error(authResult.message, null, authResult.code))
        return
    }
    
    val detailResult = viewModel.repository.realNameDetail()
    logTree.tag("Orin_RealNameViewModel")
    logTree.log("detail result: ${detailResult.code}, ${detailResult.message}")
    emit(detailResult)
}
