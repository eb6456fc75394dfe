/*
 * Submits a real-name entry in order: it rejects a missing name or card number, may stop on a
 * reported use-count limit, saves the details, then fetches the resulting detail. Each path that
 * ends normally hands one result to the callback on the main dispatcher.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameAutoInfo
import compliance.MarketingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun CoroutineScope.StartRealNameCoroutine(
    name: String?,
    cardNo: String?,
    interactor: RealNameInteractor,
    callback: (DataResult<RealNameAutoInfo>) -> Unit,
    extraInfo: String?,
    extraInfo2: String?
) {
    // Null and empty input both give error code 5 before the repository is called.
    if (name.isNullOrEmpty()) {
        withContext(Dispatchers.Main) { callback(DataResult.error("name is null or blank", code = 5)) }
        return
    }
    if (cardNo.isNullOrEmpty()) {
        withContext(Dispatchers.Main) { callback(DataResult.error("cardNo is null or blank", code = 5)) }
        return
    }
    // When the check is enabled, a reported use-count limit stops the flow before saving
    if (MarketingHelper.isActive("key_lock_real_name_check")) {
        var checkResult = interactor.repository.checkRealName(name, cardNo)
        var data = checkResult.data
        val useCountLimit = data?.useCountLimit
        // A failed check, null data or an empty limit falls through to saving; otherwise the limit
        // text becomes the error message with code 11.
        if (checkResult.isSuccess && data != null && !useCountLimit.isNullOrEmpty()) {
            withContext(Dispatchers.Main) { callback(DataResult.error(useCountLimit, code = 11)) }
            return
        }
    }
    // The lazy deferred only starts at await, so the save runs in GlobalScope while this coroutine
    // suspends until it finishes.
    var saveResult = GlobalScope.async(start = CoroutineStart.LAZY) {
        interactor.repository.saveRealName(name, cardNo, extraInfo, extraInfo2)
    }.await()
    var tree = Timber
    tree.tag("RealNameInteractor").d("save result: ${saveResult.code}, ${saveResult.message}")
    // A failed save keeps its own message and code, and the detail request is made only after a
    // successful save.
    var data: DataResult<RealNameAutoInfo> = if (!saveResult.isSuccess) {
        DataResult.error(saveResult.message, code = saveResult.code)
    } else {
        var detailResult = GlobalScope.async(start = CoroutineStart.LAZY) {
            interactor.repository.getRealNameDetail()
        }.await()
        tree.tag("RealNameInteractor").d("detail result: ${detailResult.code}, ${detailResult.message}")
        detailResult
    }
    withContext(Dispatchers.Main) { callback(data) }
}
