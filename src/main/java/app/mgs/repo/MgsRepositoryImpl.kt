/*
 * Implements MgsRepository by turning each request into a cold Flow, a suspend call wrapped in a
 * DataResult, or a direct write to the MgsKv store. Flow-returning methods do their work only when
 * collected, mostly by handing the flow's collector to a top-level helper that emits into it. A
 * few pass the repository itself, or return a helper's result without building a flow here.
 * Suspend methods go through DataSource.getDataResultForApi and either return its DataResult or
 * reduce it to a nullable message or a Boolean. Cache methods touch only kv and make no api calls.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.MgsKv
import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.DataSource
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.MgsRoomInviteRequestBody
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.message
import com.meta.biz.mgs.data.model.succeeded
import com.meta.biz.mgs.data.model.request.GetOpenIdByUuidRequest
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest
import com.meta.biz.mgs.data.model.request.MgsFriendRequest
import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import kotlinx.coroutines.flow.flow

/**
 * Holds the service used for remote calls and the key-value store for local game and room data;
 * both are public properties, so any helper given this repository can read them.
 */
class MgsRepositoryImpl(
    val api: MgsService,
    val kv: MgsKv
) : MgsRepository {

    /**
     * The collector is passed to audioTokenSuspend, so nothing runs until the flow is collected,
     * and it runs again on each new collection.
     */
    override fun queryUserShareInfo(gameId: String, openId: String?) =
        flow { audioTokenSuspend(gameId, openId, this) }

    /**
     * Both save calls run together, so the package-name to game-id mapping is always stored in
     * both directions at once.
     */
    override fun cacheUserToken(packageName: String, gameId: String) {
        kv.saveGameIdByPackageName(packageName, gameId)
        kv.savePackageNameByGameId(packageName, gameId)
    }

    override fun searchRoom(roomId: String) =
        flow { roomByShareIdSuspend(roomId, this) }

    /**
     * Unlike most flows here, the helper receives the repository rather than the flow's collector.
     */
    override fun queryRoomInfo(gameId: String) =
        flow { mgsSearchRoom(this@MgsRepositoryImpl, gameId) }

    /**
     * Returns the helper's result as is; no flow is built in this method.
     */
    override fun queryOpenIdFromUuid(openId: String, uuid: String) =
        ugcUserCardInfo(this, openId, uuid)

    override fun deleteRoomCache(gameId: String) {
        kv.removeGameRoomInfo(gameId)
    }

    override fun editProfile(request: MgsEditProfileRequest) =
        flow { editProfileSuspend(request, this) }

    override fun batchTransUuids(request: GetOpenIdByUuidRequest) =
        flow { openIdByUuidSuspend(request, this) }

    override fun queryRoomMembers(openId: String, team: String) =
        flow { playerInfoByOpenIdSuspend(openId, team, this) }

    override fun saveRoomCache(info: MgsRoomCacheInfo, token: String) {
        kv.saveGameRoomInfo(info, token)
    }

    override fun modifyImage(request: MgsImageModifyRequest) =
        imageModify(this, request)

    override fun leaveTeam(request: MgsTeamRequest) =
        leaveTeam(this, request)

    override suspend fun queryCanJoinRoom(
        gameId: String,
        roomId: String
    ): String? {
        // A null return means the join check succeeded; on failure the result's message is
        // returned instead.
        val result = DataSource.getDataResultForApi { api.queryCanJoinRoomApi(gameId, roomId) }
        return if (result.succeeded) null else result.message
    }

    override suspend fun checkUgcCardAvailable(
        extend: String,
        uuid: String,
        gameId: String
    ): Boolean {
        val result = DataSource.getDataResultForApi {
            // gameId fills both of the last two fields of the invite body.
            api.inviteToRoom(MgsRoomInviteRequestBody(extend, uuid, gameId, gameId))
        }
        // Only a successful call whose data is exactly true gives true; a failure, or a null or
        // false payload, gives false.
        return result.succeeded && result.data == true

    }

    override suspend fun leaveRoom(request: MgsLeaveRoomRequest): DataResult<Boolean?> =
        DataSource.getDataResultForApi { api.leaveRoomApi(request) }

    override suspend fun joinRoom(request: MgsJoinRoomRequest): DataResult<MgsRoomInfo?> =
        DataSource.getDataResultForApi { api.joinRoomApi(request) }

    override fun queryBothFriend(request: MgsFriendRequest) =
        isBothFriend(this, request)

    override fun joinTeam(request: MgsJoinTeamRequest) =
        joinTeam(this, request)

    override fun queryPlayerCard(
        openId: String,
        gameId: String
    ) = flow {
        // Emits exactly one DataResult, from an addFriend call keyed by the given openId and
        // gameId.
        emit(
            DataSource.getDataResultForApi {
                api.addFriend(
                    mapOf(
                        "friendOpenId" to openId,
                        "gameId" to gameId,
                        "reason" to ""
                    )
                )
            }
        )
    }

    override fun createShareInfo(
        gameId: String,
        roomId: String,
        roomIdFromCp: String,
        roomShowNum: String,
        selfPackageName: String,
        maxSize: String
    ) =
        flow {
            // The six string arguments go through unchanged, with the collector last so the helper
            // can emit into this flow.
            shareDataSuspend(
                gameId,
                roomId,
                roomIdFromCp,
                roomShowNum,
                selfPackageName,
                maxSize,
                this
            )
        }

    /**
     * As in queryRoomInfo, the login helper gets the repository, not the collector.
     */
    override fun login(request: MgsCommonRequest) =
        flow { mgsLogin(this@MgsRepositoryImpl, request) }

    override fun createRoom(
        openId: String?,
        channel: String?,
        gameId: String?,
        token: Int,
        extend: String?,
        uuid: String
    ) =
        ugcGameList(this, openId, channel, gameId, token, extend, uuid)

}
