/*
 * Creates a share record on the server and hands the outcome to share-result listeners. The
 * repository call sends the platform name, the optional URL and a JSON object holding only the app
 * version code. Its DataResult is wrapped in ShareResultDispatcher and passed to
 * shareResultCallback.dispatch, which calls it with a listener. A success passes the platform info
 * together with the share info, and a failure passes a generic error.
 */
package app.solsanex

import android.content.Context
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SimpleShareInfo
import com.meta.box.util.GsonUtil

internal class CreateShareCoroutine(
    private val viewModel: ShareViewModel,
    private val info: SharePlatformInfo,
    private val shareUrl: String?,
    private val context: Context
) {
    suspend operator fun invoke() {
        val s = mapOf("appversioncode" to BuildConfig.META_VERSION_CODE)
        val simpleShareInfoResult =
            viewModel.repository.createShare(info.platform.platformName, shareUrl, GsonUtil.gson.toJson(s))
        viewModel.shareResultCallback.dispatch(
            ShareResultDispatcher(simpleShareInfoResult, info, context)
        )
    }

    class ShareResultDispatcher(
        private val simpleShareInfoResult: DataResult<SimpleShareInfo>,
        private val info: SharePlatformInfo,
        private val context: Context
    ) : Function1<Function1<DataResult<Pair<SharePlatformInfo, SimpleShareInfo?>>, Unit>,
            Unit> {
        override fun invoke(it: Function1<DataResult<Pair<SharePlatformInfo, SimpleShareInfo?>>, Unit>) {
            if (simpleShareInfoResult.isSuccess) {
                // The share info inside may still be null even on success, which the Pair's
                // nullable type allows.
                it(DataResult.success(Pair(info, simpleShareInfoResult.data)))
            } else {
                // The server's own error message is replaced by a fixed localized string.
                it(DataResult.error(context.getString(R.string.server_response_err)))
            }
        }
    }
}
