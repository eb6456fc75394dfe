/*
 * Retrofit interface for the MGS HTTP endpoints. Each method is the Java form of a Kotlin suspend
 * function, with the Continuation as its last argument, and resolves to an ApiResult of the
 * payload type. GET calls put their arguments in the URL query string. POST calls send one body
 * object through Retrofit's configured converter. Every path starts with a slash, so Retrofit
 * resolves it against the base URL's host root and drops any path segment the base URL carries.
 */
package app.mgs.repo;

import com.meta.biz.mgs.data.model.ApiResult;
import com.meta.biz.mgs.data.model.AudioToken;
import com.meta.biz.mgs.data.model.MgsEditUserInfo;
import com.meta.biz.mgs.data.model.MgsSybeNoResult;
import com.meta.biz.mgs.data.model.MgsPlayerInfo;
import com.meta.biz.mgs.data.model.MgsRoomInfo;
import com.meta.biz.mgs.data.model.MgsRoomInviteRequestBody;
import com.meta.biz.mgs.data.model.MgsSearchRoomInfo;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MgsService {

    @GET("/mgs/room/can/join/query")
    Object queryCanJoinRoomApi(@Query("gameId") String gameId, @Query("roomIdFromCp") String roomIdFromCp, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * Converts a whole batch of uuids in one POST and yields a list of results.
     */
    @POST("/mgs/user/trans/batch")
    Object batchTransUuidsApi(@Body GetOpenIdByUuidRequest request, Continuation<? super ApiResult<List<UuidsResult>>> continuation);

    /**
     * The roomId argument is sent under the query name roomShowNum.
     */
    @GET("/mgs/room/search")
    Object searchRoomApi(@Query("roomShowNum") String roomId, Continuation<? super ApiResult<MgsSearchRoomInfo>> continuation);

    @POST("/mgs/room/leave")
    Object leaveRoomApi(@Body MgsLeaveRoomRequest params, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("/mgs/room/join")
    Object joinRoomApi(@Body MgsJoinRoomRequest params, Continuation<? super ApiResult<MgsRoomInfo>> continuation);

    @POST("/mgs/team/join")
    Object joinTeamApi(@Body MgsJoinTeamRequest params, Continuation<? super ApiResult<MgsRoomInfo>> continuation);

    @POST("/mgs/team/leave")
    Object leaveTeamApi(@Body MgsTeamRequest params, Continuation<? super ApiResult<MgsRoomInfo>> continuation);

    /**
     * Only this invite call uses MgsRoomInviteRequestBody, and MgsRepository declares no
     * counterpart for it.
     */
    @POST("/mgs/room/invite")
    Object inviteToRoom(@Body MgsRoomInviteRequestBody params, Continuation<? super ApiResult<Boolean>> continuation);

    @POST("/mgs/friend/both/query")
    Object queryBothFriendApi(@Body MgsFriendRequest params, Continuation<? super ApiResult<Boolean>> continuation);

    @GET("/mgs/user/card/query")
    Object queryPlayerCardApi(@Query("gameId") String gameId, @Query("openId") String openId, Continuation<? super ApiResult<MgsPlayerInfo>> continuation);

    @POST("/mgs/user/login")
    Object loginApi(@Body MgsCommonRequest params, Continuation<? super ApiResult<MgsUserInfo>> continuation);

    @POST("/mgs/user/profile/edit")
    Object editProfileApi(@Body MgsEditProfileRequest params, Continuation<? super ApiResult<MgsEditUserInfo>> continuation);

    @POST("/mgs/user/image/modify")
    Object modifyImageApi(@Body MgsImageModifyRequest params, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * A raw string map body means the key names are fixed by callers, not by a typed request
     * class.
     */
    @POST("/mgs/friend/add")
    Object addFriend(@Body Map<String, String> params, Continuation<? super ApiResult<Boolean>> continuation);

    /**
     * Declared with HashMap while the neighbouring calls take Map. Serialization of the body is
     * the same either way.
     */
    @POST("/mgs/share/information/create")
    Object createShare(@Body HashMap<String, String> params, Continuation<? super ApiResult<MgsSybeNoResult>> continuation);

    @POST("/mgs/share/query")
    Object queryShare(@Body Map<String, String> params, Continuation<? super ApiResult<MgsSybeNoResult>> continuation);

    /**
     * The toOpenId argument is sent under the query name openId.
     */
    @GET("/mgs/user/ugc/card/query")
    Object queryUgcUserCard(
        @Query("gameId") String gameId,
        @Query("openId") String toOpenId,
        Continuation<? super ApiResult<UGCUserCardInfo>> continuation
    );

    /**
     * The voice token arrives as the AudioToken payload that MgsRepository.queryUserShareInfo also
     * returns.
     */
    @POST("/mgs/voice/token/query")
    Object queryVoiceToken(
        @Body Map<String, String> params,
        Continuation<? super ApiResult<AudioToken>> continuation
    );

    /**
     * The body is again a plain string map, and the payload is the same UGCGameInfo type that
     * MgsRepository.createRoom returns.
     */
    @POST("/mgs/user/ugc/game/list/query/v2")
    Object queryUgcGameList(
        @Body Map<String, String> params,
        Continuation<? super ApiResult<UGCGameInfo>> continuation
    );
}
