/*
 * Prepares the data needed to share to one platform and reports the outcome through the share view
 * model's oauthResultCallback. preCheckAndFetchShareInfo first checks that the platform app is
 * installed, unless sharing starts from the game detail page. It then fetches share info either
 * for a UGC detail or for a game. Each run that completes dispatches one result: success with the
 * platform and share info, or an error message.
 */
package app.share

import android.content.Context
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.UgcShareAdditional
import com.meta.box.data.model.game.ugc.UgcDetailInfo

class ShareInfoFetcher(
    private val fromGameDetail: Boolean,
    private val shareViewModel: GameDetailShareViewModel,
    private val context: Context,
    private val platformInfo: SharePlatformInfo,
    private val source: String,
    private val ugcDetail: UgcDetailInfo?,
    private val gameId: Long,
) {
    suspend fun preCheckAndFetchShareInfo() {
        val metaRepository = shareViewModel.metaRepository

        // The install check is skipped when fromGameDetail is true; a missing app ends the run
        // with an error that carries the platform and no share info.
        if (!fromGameDetail && !shareViewModel.isPlatformInstalled(context, platformInfo)) {
            shareViewModel.oauthResultCallback.dispatch {
                invoke(
                    DataResult.error(
                        context.getString(R.string.application_is_not_installed),
                        Pair(platformInfo, null)
                    )
                )
            }
            return
        }

        var shareInfo: GameDetailShareInfo? = null
        // The UGC path needs both the ugcDetail source and a detail object; any other source, or a
        // null ugcDetail, falls through to the game path.
        val result = if (source == "ugcDetail" && ugcDetail != null) {
            val extraContent = UgcShareAdditional.create(ugcDetail.id)
            val result =
                metaRepository.createShare(platformInfo.platform.platformName, "ugcDetail", extraContent)
            if (result.isSuccess && result.data != null) {
                val simpleShareInfo = result.data
                shareInfo = ShareUtils.buildUgcDetailShareInfo(ugcDetail, simpleShareInfo!!, 1L)
            }
            result
        } else {
            val result = metaRepository.fetchSybeNoInfo(gameId, platformInfo.platform.platformName)
            if (result.isSuccess && result.data != null) {
                shareInfo = result.data
                // Tags are fetched only in the game detail flow and only when the response had
                // none; a failed tag request leaves the share info as it is without failing the
                // share.
                if (fromGameDetail && shareInfo!!.gameInfo.gameTags.isNullOrEmpty()) {
                    val tagResult = metaRepository.fetchGameTags(gameId.toString())
                    // Tags are checked again before they are overwritten, so tags already present
                    // are kept.
                    if (tagResult.isSuccess && tagResult.data != null && shareInfo!!.gameInfo.gameTags.isNullOrEmpty()) {
                        shareInfo!!.gameInfo.gameTags = tagResult.data!!.gameTags
                    }
                }
                // Every share info from the game path is marked gameDetail, whatever source was
                // passed in.
                shareInfo!!.shareSource = "gameDetail"
            }
            result
        }

        // Copied to a val so the dispatch lambda captures a fixed value that Kotlin can
        // smart-cast.
        val finalShareInfo = shareInfo
        shareViewModel.oauthResultCallback.dispatch {
            // A successful response with null data on either path is still reported as a server
            // response error.
            if (result.isSuccess) {
                if (finalShareInfo != null) {
                    invoke(DataResult.success(Pair(platformInfo, finalShareInfo)))
                } else {
                    invoke(DataResult.error(context.getString(R.string.server_response_err)))
                }
            } else {
                invoke(DataResult.error(result.message))
            }
        }
    }
}
