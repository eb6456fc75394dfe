/*
 * Declares the friend-service HTTP endpoints for Retrofit. Each method is a Kotlin suspend call,
 * seen from Java as a trailing Continuation, and its result arrives wrapped in ApiResult. Write
 * operations send a string map as the request body, while the list queries page through results
 * with pageNum and pageSize query parameters.
 */
package friend;

import com.meta.box.biz.friend.internal.model.ApiResult;
import com.meta.box.biz.friend.model.FriendInfo;
import com.meta.box.biz.friend.model.FriendRequestInfo;
import com.meta.box.biz.friend.model.PagingDataResult;
import com.meta.box.biz.friend.model.RelationResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface FriendApi {

    /**
     * The body map is serialized by the configured converter; its keys come from callers, and none
     * are fixed here.
     */
    @POST("friend/v1/ask/apply")
    Object applyFriend(
            @Body Map<String, String> body,
            Continuation<? super ApiResult<Boolean>> continuation
    );


    @POST("friend/v1/ask/deny")
    Object denyFriendRequest(
            @Body Map<String, String> body,
            Continuation<? super ApiResult<Boolean>> continuation
    );


    @POST("friend/v1/add")
    Object addFriend(
            @Body Map<String, String> body,
            Continuation<? super ApiResult<Boolean>> continuation
    );

    @POST("friend/v1/delete")
    Object deleteFriend(
            @Body Map<String, String> body,
            Continuation<? super ApiResult<Boolean>> continuation
    );


    /**
     * Retrofit resolves a path with a leading slash against the host root, while a path without
     * one, such as the apply endpoint, is appended to the base URL's own path; both forms appear
     * here.
     */
    @GET("/friend/v1/ask/unread/count/query")
    Object queryUnreadCount(Continuation<? super ApiResult<Integer>> continuation);


    @POST("/friend/v1/ask/unread/count/clear")
    Object clearUnreadCount(Continuation<? super ApiResult<Boolean>> continuation);


    /**
     * One page of FriendInfo comes back wrapped in PagingDataResult inside ApiResult.
     */
    @GET("/friend/v1/list/query")
    Object queryFriendList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            Continuation<? super ApiResult<PagingDataResult<FriendInfo>>> continuation
    );


    @GET("friend/v1/ask/list/query")
    Object queryFriendRequestList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            Continuation<? super ApiResult<PagingDataResult<FriendRequestInfo>>> continuation
    );


    @POST("friend/v1/remark/add")
    Object addRemark(
            @Body Map<String, String> body,
            Continuation<? super ApiResult<Boolean>> continuation
    );


    /**
     * This endpoint sits under the user path rather than the friend path and returns a
     * RelationResult instead of a boolean.
     */
    @POST("/user/friend/v1/user/roll/query")
    Object queryRelation(
            @Body Map<String, String> body,
            Continuation<? super ApiResult<RelationResult>> continuation
    );
}
