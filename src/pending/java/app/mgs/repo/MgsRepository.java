package app.mgs.repo;

import com.meta.biz.mgs.data.model.DataResult;
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.biz.mgs.data.model.request.GetOpenIdByUuidRequest;
import com.meta.biz.mgs.data.model.request.MgsCommonRequest;
import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest;
import com.meta.biz.mgs.data.model.request.MgsFriendRequest;
import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest;
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest;
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest;
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest;
import com.meta.biz.mgs.data.model.request.MgsTeamRequest;

import kotlin.coroutines.Continuation;
import yw.q1_2;

/**
 * Data layer for room, team, profile and share calls. Methods that return Object and take a
 * Continuation are suspend-style: they return either the result or the suspended marker, and
 * resume the continuation later.
 */
public interface MgsRepository {
    q1_2 login(MgsCommonRequest mgsUserInfo);

    void cacheUserToken(String openId, String token);

    q1_2 editProfile(MgsEditProfileRequest editUserInfo);

    q1_2 joinTeam(MgsJoinTeamRequest request);

    q1_2 leaveTeam(MgsTeamRequest request);

    q1_2 modifyImage(MgsImageModifyRequest request);

    q1_2 createRoom(String gameId, String gameRoomId, String mgsRoomId, int room, String content, String fromOpenId);

    q1_2 searchRoom(String roomId);

    q1_2 queryRoomInfo(String gameRoomId);

    /**
     * leaveRoom, joinRoom, queryCanJoinRoom and checkUgcCardAvailable use that suspend form. The
     * other calls return q1_2 directly.
     */
    Object leaveRoom(MgsLeaveRoomRequest request, Continuation<? super DataResult<Boolean>> continuation);

    q1_2 queryRoomMembers(String gameId, String roomId);

    Object joinRoom(MgsJoinRoomRequest request, Continuation<? super DataResult<MgsRoomInfo>> continuation);

    q1_2 queryBothFriend(MgsFriendRequest request);

    q1_2 queryPlayerCard(String gameId, String openId);

    Object queryCanJoinRoom(String gameId, String roomIdFromCp, Continuation<? super String> continuation);

    Object checkUgcCardAvailable(String gameId, String openId, String ugcGameId, Continuation<? super Boolean> continuation);

    q1_2 createShareInfo(String gameId, String gameRoomId, String mgsRoomId, String price, String title, String content);

    q1_2 queryUserShareInfo(String fromOpenId, String userId);

    q1_2 queryOpenIdFromUuid(String clusterId, String uuid);

    q1_2 batchTransUuids(GetOpenIdByUuidRequest request);

    /**
     * Room cache and token caching run synchronously and return nothing.
     */
    void deleteRoomCache(String roomId);

    void saveRoomCache(MgsRoomCacheInfo roomInfo, String roomId);
}
