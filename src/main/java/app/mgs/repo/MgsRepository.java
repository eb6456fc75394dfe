/*
 * Repository contract for MGS user, room, team, friend, share and uuid features. Most queries
 * return a Flow of DataResult, so callers collect the outcome instead of receiving it directly.
 * cacheUserToken, deleteRoomCache and saveRoomCache return nothing, so callers get no result from
 * them.
 */
package app.mgs.repo;

import com.meta.biz.mgs.data.model.AudioToken;
import com.meta.biz.mgs.data.model.DataResult;
import com.meta.biz.mgs.data.model.MgsEditUserInfo;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.biz.mgs.data.model.MgsSearchRoomInfo;
import com.meta.biz.mgs.data.model.MgsSybeNoResult;
import com.meta.biz.mgs.data.model.MgsUserInfo;
import com.meta.biz.mgs.data.model.UGCGameInfo;
import com.meta.biz.mgs.data.model.UGCUserCardInfo;
import com.meta.biz.mgs.data.model.UuidsResult;
import com.meta.biz.mgs.data.model.request.GetOpenIdByUuidRequest;
import com.meta.biz.mgs.data.model.request.MgsCommonRequest;
import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest;
import com.meta.biz.mgs.data.model.request.MgsFriendRequest;
import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest;
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest;
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest;
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest;
import com.meta.biz.mgs.data.model.request.MgsTeamRequest;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface MgsRepository {
    Flow<DataResult<MgsUserInfo>> login(MgsCommonRequest mgsUserInfo);

    /**
     * This is void, so callers learn nothing about whether the token was stored.
     */
    void cacheUserToken(String openId, String token);

    Flow<DataResult<MgsEditUserInfo>> editProfile(MgsEditProfileRequest editUserInfo);

    Flow<DataResult<MgsRoomInfo>> joinTeam(MgsJoinTeamRequest request);

    Flow<DataResult<MgsRoomInfo>> leaveTeam(MgsTeamRequest request);

    Flow<DataResult<Boolean>> modifyImage(MgsImageModifyRequest request);

    /**
     * Takes six positional arguments. Five are strings and room is the only int, so callers must
     * keep the gameId, gameRoomId, mgsRoomId order.
     */
    Flow<DataResult<UGCGameInfo>> createRoom(String gameId, String gameRoomId, String mgsRoomId, int room, String content, String fromOpenId);

    /**
     * Result type matches MgsService.searchRoomApi, which sends its id as the roomShowNum query.
     */
    Flow<DataResult<MgsSybeNoResult>> searchRoom(String roomId);

    Flow<DataResult<MgsSearchRoomInfo>> queryRoomInfo(String gameRoomId);

    /**
     * leaveRoom, joinRoom, queryCanJoinRoom and checkUgcCardAvailable use that suspend form. The
     * other calls return a Flow directly.
     */
    Object leaveRoom(MgsLeaveRoomRequest request, Continuation<? super DataResult<Boolean>> continuation);

    Flow<DataResult<MgsPlayerInfo>> queryRoomMembers(String gameId, String roomId);

    Object joinRoom(MgsJoinRoomRequest request, Continuation<? super DataResult<MgsRoomInfo>> continuation);

    Flow<DataResult<Boolean>> queryBothFriend(MgsFriendRequest request);

    Flow<DataResult<Boolean>> queryPlayerCard(String gameId, String openId);

    /**
     * Resumes with a String, while MgsService.queryCanJoinRoomApi yields a Boolean ApiResult for
     * the same two parameters.
     */
    Object queryCanJoinRoom(String gameId, String roomIdFromCp, Continuation<? super String> continuation);

    /**
     * Resumes with a bare Boolean that is not wrapped in DataResult, unlike most calls here.
     */
    Object checkUgcCardAvailable(String gameId, String openId, String ugcGameId, Continuation<? super Boolean> continuation);

    Flow<DataResult<MgsSybeNoResult>> createShareInfo(String gameId, String gameRoomId, String mgsRoomId, String price, String title, String content);

    Flow<DataResult<AudioToken>> queryUserShareInfo(String fromOpenId, String userId);

    /**
     * Converts one uuid within a cluster. batchTransUuids converts many at once through a request
     * object and yields a list.
     */
    Flow<DataResult<UGCUserCardInfo>> queryOpenIdFromUuid(String clusterId, String uuid);

    Flow<DataResult<List<UuidsResult>>> batchTransUuids(GetOpenIdByUuidRequest request);

    /**
     * The room cache is keyed by roomId.
     */
    void deleteRoomCache(String roomId);

    /**
     * The key comes second here, after the cached info, while deleteRoomCache takes it alone.
     */
    void saveRoomCache(MgsRoomCacheInfo roomInfo, String roomId);
}
