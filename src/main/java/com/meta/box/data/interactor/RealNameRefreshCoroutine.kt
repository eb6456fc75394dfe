/*
 * Fetches real-name details from the launch interactor's repository and passes the result to the
 * callback on the main thread, whether the fetch succeeded or failed.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameAutoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealNameRefreshCoroutine(
    private val interactor: GameLaunchInteractor,
    private val callback: (DataResult<RealNameAutoInfo>) -> Unit
) 
{
    suspend fun invokeSuspend() {
        val result = interactor.repository.realNameDetail()
        withContext(Dispatchers.Main) {
            callback.invoke(result)
        }
    }
}
