/*
 * Declares the friend repository operations. Most take a Continuation and return Object, the Java
 * form of Kotlin suspend functions, with results wrapped in DataResult. getCachedFriends is the
 * only member that returns a DataResult directly without suspending. Several members take a
 * dedicated request type as their last argument instead of a Continuation.
 */
package friend;

import com.meta.box.biz.friend.model.DataResult;
import com.meta.box.biz.friend.model.FriendInfo;

import app.friend.RefreshFollowList;
import app.friend.RefreshFriendList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public interface FriendRepository2 {

    Object isFriendRequestSent(String myId, Continuation<? super DataResult<Boolean>> continuation);

    Object sendFriendRequest(String checkCode, String fromSource, String str3, String str4, Continuation<? super DataResult<Boolean>> continuation);

    Object removeFriend(String myId, Continuation<? super DataResult<Boolean>> continuation);

    DataResult getCachedFriends(int i, String myId);

    /**
     * The ids come back as a HashSet, so duplicates collapse and membership checks on a friend id
     * do not scan a list.
     */
    Object getFriendIds(String infoFlag, Continuation<? super DataResult<? extends HashSet<String>>> continuation);

    Object getFriendList(String infoFlag, Continuation<? super DataResult<? extends List<FriendInfo>>> continuation);

    Object queryFriendPage(int i, Long anchor, RefreshFollowList refreshFollowList);

    Object updateBlockList(String ids, HashSet ownerIds, ContinuationImpl continuation);

    Object refreshRelation(RefreshRelationRequest request);

    Object queryRecommendFriends(int tabVersion, int queryScene, RefreshFriendList refreshFriendList);

    Object deleteFriends(String friendIds, ArrayList content, DeleteFriendsRequest deleteFriendsRequest);

    Object updateRemark(String target, RemarkUpdateRequest request);

    Object submitFeedback(String content, String tagIds, FeedbackRequest roomId);

    Object syncFriendData(FriendSyncRequest request);

    Object fetchFriendCount(int i, Continuation continuation);
}
