/*
 * Performs the raw recommended-games API call. It combines the values the caller passes in with
 * the device version code, OAID and network IP, which are read from the repository on each
 * invocation. List parameters are flattened to comma-separated strings, and abGroup is sent as the
 * feedGroup argument.
 */
package app.repository

import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import com.meta.box.data.repository.RecommendRepository

class GetRecommendApiSuspend(
    private val repository: RecommendRepository,
    private val packageNames: List<String>,
    private val tagIds: List<String>,
    private val postTagIds: List<String>,
    private val typeId: Int,
    private val page: Int,
    private val limit: Int,
    private val timeStamp: Long,
    private val sceneId: Int,
    private val params: Map<String, String>,
    private val version: Boolean,
    private val quameNixId: String,
    private val deviceVersion: String,
    private val userAgent: String,
    private val abGroup: String
) {

    suspend operator fun invoke(): ApiResult<RecommendGamesApiResult> {
        // These three values are read fresh on every invoke rather than captured at construction.
        val versionCode = repository.deviceInteractor.getVersionOrZero()
        val oaid = repository.deviceInteractor.getOaid()
        val ip = repository.metaKV.networkKV().getIp()
        // An empty list joins to an empty string; for example, tag ids [3, 7] become "3,7".
        return repository.metaApi.getRecommendGames(
            typeId = typeId,
            page = page,
            limit = limit,
            timeStamp = timeStamp,
            versionCode = versionCode,
            oaid = oaid,
            ip = ip,
            sceneId = sceneId,
            params = params,
            version = version,
            packageNames = packageNames.joinToString(","),
            tagIds = tagIds.joinToString(","),
            postTagIds = postTagIds.joinToString(","),
            quameNixId = quameNixId,
            deviceVersion = deviceVersion,
            userAgent = userAgent,
            feedGroup = abGroup
        )
    }
}
