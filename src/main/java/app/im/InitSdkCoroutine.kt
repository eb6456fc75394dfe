/*
 * Fetches the IM app key from MetaApiService and initialises MetaCloud with it. It returns early
 * with a log line when the request fails or the key is null or empty.
 */
package app.im

import android.app.Application
import app.data.api.MetaApiService
import com.ly123.tes.mgs.metacloud.MetaCloud

suspend fun initSdkCoroutine(application: Application) {
    val service: MetaApiService =
        GameImHelper.metaApi
    val res = service.getImInfo()
    val appKey = if (res.isSuccess) res.data?.imAppKey else null
    if (appKey.isNullOrEmpty()) {
        logging.Logger2.log("get imAppKey net error : ${res.message}")
        return
    }
    // Exceptions from initSdk are swallowed here, while exceptions from getImInfo are not caught
    // and reach the caller.
    runCatching {
        MetaCloud.initSdk(
            application, res.data?.imAppKey!!, null, false
        )
    }
}
