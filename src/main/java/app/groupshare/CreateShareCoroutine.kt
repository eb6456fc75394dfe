/*
 * Builds a scene-info JSON payload, asks the server to create a share record for one platform, and
 * hands the outcome to listeners on the view model's shareResults. run is a suspend call, so it
 * needs a coroutine.
 */
package app.groupshare

import android.content.Context
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.util.GsonUtil
import unnamed.toJson

class CreateShareCoroutine(
    private val sceneType: String,
    private val nickName: String,
    private val imgUrl: String,
    private val photoFrom: String,
    private val owner: GroupPairShareViewModel,
    private val shareInfo: SharePlatformInfo,
    private val context: Context
) {
    suspend fun run() {
        // Only the "familyGroupPhoto" scene sends nickName, imgUrl and photoFrom; every other
        // scene sends just the app version code.
        val sceneInfo = GsonUtil.toJson(when (sceneType) {
            "familyGroupPhoto" -> mapOf(
                "nickName" to nickName,
                "imgUrl" to imgUrl,
                "photoFrom" to photoFrom,
                "appversioncode" to BuildConfig.META_VERSION_CODE
            )

            else -> mapOf(
                "appversioncode" to BuildConfig.META_VERSION_CODE
            )
        })

        val result = owner.metaRepository.createShare(
            platform = shareInfo.platform.platformName,
            sceneType = sceneType,
            sceneInfo = sceneInfo
        )
        owner.shareResults.dispatch {
            if (result.isSuccess) {
                invoke(DataResult.success(shareInfo to result.data))
            } else {
                // On failure the result's own data is not passed on; listeners get a fixed
                // localized error string instead.
                invoke(DataResult.error(context.getString(R.string.server_response_err)))
            }
        }
    }
}
