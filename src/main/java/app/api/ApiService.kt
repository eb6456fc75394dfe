package app.api

import com.meta.box.data.base.ApiResult
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.MyGameListApiResult
import com.meta.box.data.model.game.ReceiveSuperCouponReq
import com.meta.box.data.model.editor.TSTypeInfo
import com.meta.box.data.model.community.request.AttentionCircleRequest
import com.meta.box.data.model.LastLoginInfoV2
import com.meta.box.data.model.account.AccountPasswordResult
import com.meta.box.data.model.account.PrivacySwitch
import com.meta.box.data.model.community.UserFansResult
import com.meta.box.data.model.appraise.UserMuteStatus
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.home.friend.FriendPlayedGame
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.data.model.realname.RealnamePackageResult
import com.meta.box.data.model.realname.RealNameSkinVip
import com.meta.box.data.model.realname.RealNameSurplusGameTime
import com.meta.box.data.model.ThirdPlatformAuthParameterResult
import com.meta.box.data.model.subscribe.SubscribeDetailResult
import com.meta.box.data.model.appraise.GameAppraiseResult
import com.meta.box.data.model.community.OperationList
import com.meta.box.data.model.gametag.DetailTagGameList
import com.meta.box.data.model.gametag.TagGameListResult
import com.meta.box.data.model.choice.GameLabelInfo
import com.meta.box.data.model.choice.ChoiceGameListApiResult
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.rank.RankInfo
import com.meta.box.data.model.rank.RankGameListApiResult
import com.meta.box.data.model.community.SearchGameResult
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.melderex.MelderexResult
import com.meta.box.data.model.home.DradeTixInfo
import com.meta.box.data.model.ValvoLorInfo
import com.meta.box.data.model.coupon.RecommendCoupon
import com.meta.box.data.model.controller.ControllerConfigResult
import com.meta.box.data.model.choice.GameSubscribedInfo
import com.meta.box.data.model.mw.MWLaunchMgsInfo
import com.meta.box.data.model.mw.MetaVerseVersions
import com.meta.box.data.model.archived.ArchivedTabs
import com.meta.box.data.model.archived.ArchivedMainInfo
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.data.model.game.ugc.UgcRecentPlayNetResult
import com.meta.box.data.model.editor.CloudSpaceInfo
import com.meta.box.data.model.AttentionCircleResult
import com.meta.box.data.model.home.CommunityCircleApiResult
import com.meta.box.data.model.choice.ChoiceCircleListResult
import com.meta.box.data.model.game.share.ShareCircleSearchList
import com.meta.box.data.model.editor.family.MyFamilyInfo
import com.meta.box.data.model.editor.family.MyBrataVelResult
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.data.model.welfare.WelfareGroupInfo
import com.meta.box.data.model.welfare.WelfareJoinInfo
import com.meta.box.data.model.pay.PayChannelList
import com.meta.box.data.model.privilege.UserBalance
import com.meta.box.data.model.privilege.MemberInfo
import com.meta.box.data.model.privilege.UserDressUpInfo
import com.meta.box.data.model.OssToken
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.game.ComplianceGameInfo
import com.meta.box.data.model.search.SearchGameApiResult
import com.meta.box.data.model.recommend.tag.RecommendTagListApiResult
import com.meta.box.data.model.DataRelayApiResult
import com.meta.box.data.model.game.share.RelayData
import com.meta.box.data.model.editor.family.FamilyMatchNpcList
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.AdAnalyticQueryBody
import com.meta.box.data.model.DeviceInfo
import com.meta.box.data.model.FeedbackGroupInfo
import com.meta.box.data.model.H5PageConfigRequestBody
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.OssTokenReq
import com.meta.box.data.model.SpaceManagementBody
import com.meta.box.data.model.appraise.AddAppraiseReplyRequest
import com.meta.box.data.model.appraise.AppraiseReplyListRequest
import com.meta.box.data.model.appraise.CheckAppraisedRequest
import com.meta.box.data.model.appraise.FindAppraiseRequest
import com.meta.box.data.model.appraise.GameAppraiseRequest
import com.meta.box.data.model.archived.ArchiveBrowseRequest
import com.meta.box.data.model.archived.LikeRequestInfo
import com.meta.box.data.model.auth.OauthLoginInfo
import com.meta.box.data.model.captcha.CaptchaVerifyBody
import com.meta.box.data.model.choice.DeleteGameSubscribedBody
import com.meta.box.data.model.community.CpsPostCommonBean
import com.meta.box.data.model.community.PublishPostBean
import com.meta.box.data.model.community.UserProfileInfo
import com.meta.box.data.model.community.request.EvaluateRequest
import com.meta.box.data.model.community.request.TortaNoRequest
import com.meta.box.data.model.controller.ControllerQueryParams
import com.meta.box.data.model.conversation.CheckMessage
import com.meta.box.data.model.editor.EditorZenvaDexResult
import com.meta.box.data.model.editor.FormworkList
import com.meta.box.data.model.editor.UgcGameConfig
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.data.model.editor.UgcListRecRequest
import com.meta.box.data.model.editor.family.request.ChangeFamilyRequest
import com.meta.box.data.model.editor.family.request.SaveRalviLiaRequest
import com.meta.box.data.model.game.CalriVioReqBody
import com.meta.box.data.model.game.GameInOutResult
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.ugc.SearchRelativeUgcGameRequest
import com.meta.box.data.model.im.FriendSearchInfo
import com.meta.box.data.model.im.ImInfo
import com.meta.box.data.model.lecode.LePwdCodeInfo
import com.meta.box.data.model.lecode.LePwdCodeUseInfo
import com.meta.box.data.model.mgs.MgsChatRoomCheckMessage
import com.meta.box.data.model.mw.MWLaunchGameExpand
import com.meta.box.data.model.parental.ParentModelParams
import com.meta.box.data.model.pay.CouponResult
import com.meta.box.data.model.pay.CouponList
import com.meta.box.data.model.pay.PayOrderInfo
import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import com.meta.box.data.model.pay.UserBalanceInfo
import com.meta.box.data.model.pay.mobile.MobilePointsBody
import com.meta.box.data.model.pay.mobile.MobilePointsOrderMsgBody
import com.meta.box.data.model.privilege.MemberRequest
import com.meta.box.data.model.realname.RealNameCardNoName
import com.meta.box.data.model.realname.RealNameCheckEncryptBody
import com.meta.box.data.model.realname.RealNameUserBlockParams
import com.meta.box.data.model.recommend.BoutiqueRecommendListRequestBody
import com.meta.box.data.model.recommend.GameFirstPlayReqBody
import com.meta.box.data.model.recommend.RecommendAdCtrlReqBody
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import com.meta.box.data.model.task.MotivationTaskFinishRequest
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.ui.attentioncircle.AttentionRequest
import kotlin.jvm.internal.Ref.ObjectRef
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.UpdateInfo
import com.meta.box.data.model.privilege.UserAdPassInfo
import com.meta.box.data.model.privilege.UserPrivilegeInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The backend's HTTP API as Retrofit sees it (created in app.di2's ApiServiceDefinition). Every call
 * answers with the backend's envelope (ApiResult: code, message, data); the repositories turn it
 * into a DataResult. Paths are the method names, relative to the base URL.
 */
interface ApiService {

    @POST("getExpandInfo")
    suspend fun D4(@Query("gameId") gameId: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<MWLaunchGameExpand>

    @POST("H")
    suspend fun H(@Body orderMessageBody: MobilePointsOrderMsgBody): ApiResult<Any>

    @POST("J4")
    suspend fun J4(@Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int, @Query("forceRefresh") forceRefresh: Boolean, @Query("cursor") cursor: String?, @Query("lastCircleId") lastCircleId: Long?): ApiResult<Any>

    @POST("accountPasswordFindPhoneCode")
    suspend fun accountPasswordFindPhoneCode(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("accountPasswordSetWithVerify")
    suspend fun accountPasswordSetWithVerify(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.auth.OauthLoginInfo>

    @POST("addAppraiseReply")
    suspend fun addAppraiseReply(@Body request: AddAppraiseReplyRequest): ApiResult<String>

    @POST("addClickCount")
    suspend fun addClickCount(@Query("circleId") circleId: String): ApiResult<Boolean>

    @POST("addComment")
    suspend fun addComment(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Map<String, String>>

    @POST("addLikeToPhoto")
    suspend fun addLikeToPhoto(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("addReplay")
    suspend fun addReplay(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("agreeMatchApply")
    suspend fun agreeMatchApply(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("applyFamilyMatch")
    suspend fun applyFamilyMatch(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("applyLogoff")
    suspend fun applyLogoff(): ApiResult<Boolean>

    @POST("applyUgcCreator")
    suspend fun applyUgcCreator(): ApiResult<com.meta.box.data.model.editor.UgcCreatorApply>

    @POST("archivedBrowse")
    suspend fun archivedBrowse(@Body request: ArchiveBrowseRequest): ApiResult<Any>

    @POST("archivedDeletePublished")
    suspend fun archivedDeletePublished(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("archivedLike")
    suspend fun archivedLike(@Body body: LikeRequestInfo): ApiResult<Boolean>

    @POST("archivedPublish")
    suspend fun archivedPublish(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("archivedUnlike")
    suspend fun archivedUnlike(@Body body: LikeRequestInfo): ApiResult<Boolean>

    @POST("articleStar")
    suspend fun articleStar(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("attentionCircle")
    suspend fun attentionCircle(@Body request: AttentionCircleRequest): ApiResult<Any>

    @POST("bindPhone")
    suspend fun bindPhone(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.auth.OauthLoginInfo>

    @POST("bindQq")
    suspend fun bindQq(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.auth.OauthLoginInfo>

    @POST("canGiveAdFreeCoupon")
    suspend fun canGiveAdFreeCoupon(): ApiResult<Any>

    @POST("cancelLikeGame")
    suspend fun cancelLikeGame(@Body body: LikeRequestInfo): ApiResult<Any>

    @POST("cancelLikeToPhoto")
    suspend fun cancelLikeToPhoto(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("cancelLogoff")
    suspend fun cancelLogoff(): ApiResult<Boolean>

    @POST("cancelOrder")
    suspend fun cancelOrder(@Query("orderId") orderId: String): ApiResult<Any>

    @POST("cancelSubscribeGame")
    suspend fun cancelSubscribeGame(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("captcha")
    suspend fun captcha(@Query("token") token: String): ApiResult<com.meta.box.data.model.captcha.CaptchaInfo>

    @POST("changeMatchState")
    suspend fun changeMatchState(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("changeMyFamilyInfo")
    suspend fun changeMyFamilyInfo(@Body request: ChangeFamilyRequest): ApiResult<Boolean>

    @POST("changeNewPhone")
    suspend fun changeNewPhone(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.account.ChangePhone>

    @POST("changePhone")
    suspend fun changePhone(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("checkAppraised")
    suspend fun checkAppraised(@Body body: CheckAppraisedRequest): ApiResult<Boolean>

    @GET("checkCaptchaNeeded")
    suspend fun checkCaptchaNeeded(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("checkFirstPlay")
    suspend fun checkFirstPlay(@Body body: GameFirstPlayReqBody): ApiResult<Any>

    @POST("checkMessage")
    suspend fun checkMessage(@Body request: CheckMessage): ApiResult<Boolean>

    @GET("checkMetaNumberBindPhone")
    suspend fun checkMetaNumberBindPhone(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.MetaNumberBindPhoneResult>

    @POST("checkMsgChatRoomMessage")
    suspend fun checkMsgChatRoomMessage(@Body message: MgsChatRoomCheckMessage): ApiResult<Any>

    @POST("checkParentalModelPassword")
    suspend fun checkParentalModelPassword(@Body params: ParentModelParams): ApiResult<Boolean>

    @GET("checkShareLeCoinClipboard")
    suspend fun checkShareLeCoinClipboard(@Query("clipboardText") clipboardText: String): ApiResult<com.meta.box.data.model.share.ShareLeCoinHelpInfo>

    @POST("circleBlockFeed")
    suspend fun circleBlockFeed(@Body request: TortaNoRequest): ApiResult<List<com.meta.box.data.model.community.CircleArticleFeedInfo>>

    @POST("closeGameEventRoom")
    suspend fun closeGameEventRoom(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("createGamePrivateRoom")
    suspend fun createGamePrivateRoom(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.game.room.TSGameRoom>

    @POST("createOrder")
    suspend fun createOrder(@Body orderInfo: TakeOrderInfo): ApiResult<TakeOrderResult>

    @POST("createOrder")
    suspend fun createOrder(@Body params: com.meta.box.data.model.pay.TakeOrderParams): ApiResult<TakeOrderResult>

    @POST("createShare")
    suspend fun createShare(@Body shareParams: Map<String, @JvmSuppressWildcards Any?>, @QueryMap extraParams: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.game.share.SimpleShareInfo>

    @POST("createShareCard")
    suspend fun createShareCard(@Body parameters: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.realname.IdentifyParentHelp>

    @POST("delReply")
    suspend fun delReply(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("deleteEditorPublished")
    suspend fun deleteEditorPublished(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("deleteGameAppraise")
    suspend fun deleteGameAppraise(@Body map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("deleteGameAppraiseReply")
    suspend fun deleteGameAppraiseReply(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("deleteMySubscribedGame")
    suspend fun deleteMySubscribedGame(@Body body: DeleteGameSubscribedBody): ApiResult<Boolean>

    @POST("deletePost")
    suspend fun deletePost(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("deleteUgcComment")
    suspend fun deleteUgcComment(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("deleteZenvaDex")
    suspend fun deleteZenvaDex(@Query("saveId") saveId: Long): ApiResult<Boolean>

    @POST("dismissCompanion")
    suspend fun dismissCompanion(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("evaluate")
    suspend fun evaluate(@Body body: EvaluateRequest): ApiResult<Any>

    @GET("fetchArchivedModuleGames")
    suspend fun fetchArchivedModuleGames(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<ArchivedMainInfo>

    @GET("fetchLogoffPhoneSmsCode")
    suspend fun fetchLogoffPhoneSmsCode(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @GET("fetchRecentGameListByUuid")
    suspend fun fetchRecentGameListByUuid(@Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("uuid") uuid: String): ApiResult<List<MyGameInfoEntity>>

    /** What the backend knows of this device's id (smid); kept as it comes. */
    @GET("fetchSmAllInfo")
    suspend fun fetchSmAllInfo(): ApiResult<Any>

    @GET("fetchUserPrivilege")
    suspend fun fetchUserPrivilege(): ApiResult<UserPrivilegeInfo>

    @POST("finishMotivationTask")
    suspend fun finishMotivationTask(@Body request: MotivationTaskFinishRequest): ApiResult<Boolean>

    @POST("followUser")
    suspend fun followUser(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("forbidStatus")
    suspend fun forbidStatus(): ApiResult<com.meta.box.data.model.community.ForbidStatusBean>

    @POST("g0")
    suspend fun g0(@Body body: CaptchaVerifyBody): ApiResult<String>

    @POST("gameLock")
    suspend fun gameLock(@Body gameLocks: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("gameTagLock")
    suspend fun gameTagLock(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<String>

    @POST("gameTagUnLock")
    suspend fun gameTagUnLock(@Body tags: Map<String, @JvmSuppressWildcards Any?>): ApiResult<String>

    @POST("gameUnlock")
    suspend fun gameUnlock(@Body unlockParams: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @GET("getAllGameLabel")
    suspend fun getAllGameLabel(): ApiResult<List<GameLabelInfo>>

    @GET("getAppShareLeCoinInfo")
    suspend fun getAppShareLeCoinInfo(): ApiResult<com.meta.box.data.model.share.ShareLeCoinInfo>

    @POST("getAppraiseReplyList")
    suspend fun getAppraiseReplyList(@Body body: AppraiseReplyListRequest): ApiResult<com.meta.box.data.model.appraise.AppraiseReplyListResult>

    @GET("getArchivedLikeGames")
    suspend fun getArchivedLikeGames(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<ArchivedMainInfo>

    @GET("getArchivedMainInfo")
    suspend fun getArchivedMainInfo(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<ArchivedMainInfo>

    @GET("getArchivedTabs")
    suspend fun getArchivedTabs(@Query("userId") userId: Long): ApiResult<ArchivedTabs>

    @GET("getArchivedUnpublished")
    suspend fun getArchivedUnpublished(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Map<String, Long>>

    @GET("getArticleComment")
    suspend fun getArticleComment(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.community.ArticleCommentData>

    @GET("getArticleDetailById")
    suspend fun getArticleDetailById(@Query("articleId") articleId: String): ApiResult<com.meta.box.data.model.community.ArticleDetailBean>

    @GET("getAvailableGameVersion")
    suspend fun getAvailableGameVersion(@Query("packageName") packageName: String, @Query("gameVsn") gameVsn: String): ApiResult<Any>

    @GET("getAvailableMatchList")
    suspend fun getAvailableMatchList(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<ArrayList<FamilyMatchUser>>

    @GET("getBindPhoneCode")
    suspend fun getBindPhoneCode(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @GET("getBlockList")
    suspend fun getBlockList(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<List<com.meta.box.data.model.community.Block>>

    @POST("getBoutiqueRecommendList")
    suspend fun getBoutiqueRecommendList(@Body body: BoutiqueRecommendListRequestBody, @QueryMap ignoreIds: Map<String, @JvmSuppressWildcards Any?>, @QueryMap requestMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<RecommendGamesApiResult>

    @GET("getBtGamesListInfo")
    suspend fun getBtGamesListInfo(@Query("id") id: Long): ApiResult<List<com.meta.box.data.model.garvobex.GarvoBexInfoItem>>

    @POST("getCalriVioInfo")
    suspend fun getCalriVioInfo(@Body req: CalriVioReqBody): ApiResult<com.meta.box.data.model.game.CalriVioInfo>

    @GET("getCdnUrlByPkg")
    suspend fun getCdnUrlByPkg(@Query("pkg") pkg: String, @Query("p1") p1: Any?): ApiResult<Any>

    @GET("getChoiceCardList")
    suspend fun getChoiceCardList(@Query("offset") offset: Int, @Query("limit") limit: Int): ApiResult<com.meta.box.data.model.choice.ChoiceCardListApiResult>

    @GET("getChoiceCircleListByCardId")
    suspend fun getChoiceCircleListByCardId(@Query("cardId") cardId: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int?): ApiResult<ChoiceCircleListResult>

    @GET("getChoiceGameListByCardId")
    suspend fun getChoiceGameListByCardId(@Query("cardId") cardId: String, @Query("type") type: Int, @Query("page") page: Int, @Query("tagId") tagId: String? = null): ApiResult<ChoiceGameListApiResult>

    @GET("getChoiceGameSubscribeList")
    suspend fun getChoiceGameSubscribeList(@Query("cardId") cardId: String, @Query("cursorId") cursorId: Long?, @Query("pageSize") pageSize: Int, @Query("pageNum") pageNum: Int): ApiResult<Any>

    @GET("getHomeCommunityRecommend")
    suspend fun getHomeCommunityRecommend(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ApiResult<com.meta.box.data.model.home.HomeCommunityRecApiResult>

    @GET("getCircleList")
    suspend fun getCircleList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("content") content: String? = null): ApiResult<CommunityCircleApiResult>

    /** Reads the city list from a full address (not under the base URL). */
    @GET
    suspend fun getCityJsonByUrl(@Url url: String): Response<ArrayList<com.meta.box.data.model.community.CityJsonBean>>

    /** Reads the engine version list from a full address (the resource host's). */
    @GET
    suspend fun h5(@Url url: String): MetaVerseVersions

    @GET("getCloudDiskInfo")
    suspend fun getCloudDiskInfo(@Query("p0") p0: Int): ApiResult<CloudSpaceInfo>

    @GET("getCommentById")
    suspend fun getCommentById(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.appraise.GameAppraiseData>

    @GET("getConfigTabInfo")
    suspend fun getConfigTabInfo(@Query("tabKey") tabKey: String?): ApiResult<com.meta.box.data.model.choice.TabConfigApiResult>

    @GET("getCouponGameInfo")
    suspend fun getCouponGameInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<CouponList>

    @GET("getCustomerServiceConfig")
    suspend fun getCustomerServiceConfig(): ApiResult<com.meta.box.data.model.kefu.CustomerServiceConfig>

    @GET("getDetailTagGame")
    suspend fun getDetailTagGame(@Query("tagId") tagId: Long): ApiResult<DetailTagGameList>

    @GET("getEditorLocalStatus")
    suspend fun getEditorLocalStatus(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.editor.EditorLocalStatusInfo>

    @GET("getEditorPublishByUpdateTime")
    suspend fun getEditorPublishByUpdateTime(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @GET("getEmojiJson")
    suspend fun getEmojiJson(@Query("emojiName") emojiName: String): ApiResult<java.util.ArrayList<com.ly123.tes.mgs.im.emoticon.EmojiData>>

    @GET("getEvreTroCardInfo")
    suspend fun getEvreTroCardInfo(@Query("cardKey") cardKey: String): ApiResult<com.meta.box.data.model.community.EvreTroCardInfo>

    @GET("getFansList")
    suspend fun getFansList(@Query("userId") userId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): ApiResult<UserFansResult>

    @GET("getFeedbackGroupInfo")
    suspend fun getFeedbackGroupInfo(): ApiResult<FeedbackGroupInfo>

    @GET("getFeedbackItems")
    suspend fun getFeedbackItems(): ApiResult<List<com.meta.box.data.model.feedback.FeedbackTypeItem>>

    @GET("getFollowCircle")
    suspend fun getFollowCircle(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): ApiResult<AttentionCircleResult>

    @GET("getFollowList")
    suspend fun getFollowList(@Query("userId") userId: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResult<UserFansResult>

    @GET("getFormworkList")
    suspend fun getFormworkList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<FormworkList>

    @GET("getFriendInfo")
    suspend fun getFriendInfo(@Query("userId") userId: String, @Query("p1") p1: Boolean): ApiResult<FriendInfo>

    @GET("getFriendPlayedGame")
    suspend fun getFriendPlayedGame(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<List<FriendPlayedGame>>

    @GET("getGameCategoryTitle")
    suspend fun getGameCategoryTitle(): ApiResult<List<com.meta.box.data.model.parental.GameCategoryInfo>>

    @GET("getGameCollection")
    suspend fun getGameCollection(@Query("collectionId") collectionId: String, @Query("offset") offset: Int, @Query("count") count: Int): ApiResult<Any>

    @GET("getGameDetail")
    suspend fun getGameDetail(@Query("gameId") gameId: Long, @Query("p1") p1: Any?): Response<MetaAppInfoEntity>

    @GET("getGameDetailOperationInfo")
    suspend fun getGameDetailOperationInfo(@Query("gameCode") gameCode: String, @Query("channel") channel: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResult<OperationList>

    @GET("fetchShareGameCircles")
    suspend fun fetchShareGameCircles(): ApiResult<List<com.meta.box.data.model.game.share.ShareCircleInfo>>

    @GET("getGameDetailShareCircleSearch")
    suspend fun getGameDetailShareCircleSearch(@Query("keyword") keyword: String, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): ApiResult<ShareCircleSearchList>

    @GET("getGameExtraInfo")
    suspend fun getGameExtraInfo(@Query("gameId") gameId: Long): ApiResult<com.meta.box.data.model.game.GameExtraInfo>

    @GET("getGameInOut")
    suspend fun getGameInOut(@Query("p0") p0: String, @Query("recommendMode") recommendMode: Int, @Query("limit") limit: Int, @Query("offset") offset: Long, @Query("appVersionName") appVersionName: Any?, @Query("availableSize") availableSize: Any?, @Query("brand") brand: Any?, @Query("device") device: Any?, @Query("model") model: Any?, @Query("manufacturer") manufacturer: Any?, @Query("systemVersion") systemVersion: Any?, @Query("sdkVersionName") sdkVersionName: Any?, @Query("gameId") gameId: Long, @Query("path") path: String, @Query("p14") p14: Int, @Query("diskSize") diskSize: Any?, @Query("cpuHardware") cpuHardware: Any?, @Query("cpuMem") cpuMem: Any?, @Query("source") source: Int, @Query("reqId") reqId: String, @Query("todayInstall") todayInstall: Any?, @Query("isVipNumber") isVipNumber: Any?, @QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<GameInOutResult>

    @GET("getGameListByRankId")
    suspend fun getGameListByRankId(@Query("rankId") rankId: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResult<RankGameListApiResult>

    @GET("getGameLockList")
    suspend fun getGameLockList(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.parental.GameManagerSearchHistoryListInfo>

    @GET("getGamePrivateRoom")
    suspend fun getGamePrivateRoom(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.game.room.TSGameRoom>

    @GET("getGamePrivateUrl")
    suspend fun getGamePrivateUrl(@Query("resId") resId: Long): ApiResult<com.meta.box.data.model.game.GamePrivateInfo>

    @GET("getGameResourceUrl")
    suspend fun getGameResourceUrl(@Query("gameId") gameId: String, @Query("version") version: String, @Query("platform") platform: String): ApiResult<EditorTemplate.FileUrl>

    @GET("getGameRoomListV2")
    suspend fun getGameRoomListV2(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.game.room.TSGameRoomList>

    @GET("getGameSubscribeStatus")
    suspend fun getGameSubscribeStatus(@Query("gameId") gameId: Long): ApiResult<GameSubscribedInfo>

    @GET("getGameTemplate")
    suspend fun getGameTemplate(@Query("activityId") activityId: String): ApiResult<com.meta.biz.ugc.model.EditorTemplate>

    @GET("getGameToken")
    suspend fun getGameToken(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<String>

    @GET("getGameWelfareCount")
    suspend fun getGameWelfareCount(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Int>

    @GET("getGameWelfareList")
    suspend fun getGameWelfareList(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<List<WelfareGroupInfo>>

    @GET("getGamesByIds")
    suspend fun getGamesByIds(@Query("ids") ids: String): ApiResult<List<MultiGameListData>>

    @GET("getGarvoBexRemainder")
    suspend fun getGarvoBexRemainder(@Query("gameId") gameId: Long): ApiResult<com.meta.box.data.model.garvobex.GarvoBexPlayTimeInfo>

    @GET("getOriginGameToastGarvoBexSeconds")
    suspend fun getOriginGameToastGarvoBexSeconds(@Query("gameId") gameId: Long): ApiResult<com.meta.box.data.model.garvobex.BtSimilarGamesNotificationTimeInfo>

    @GET("getGiveLeCoinNumber")
    suspend fun getGiveLeCoinNumber(@Query("p0") p0: String, @Query("packageName") packageName: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("deviceModel") deviceModel: Any?, @QueryMap qParams: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @GET("getGroupPhotoHotList")
    suspend fun getGroupPhotoHotList(@QueryMap options: Map<String, @JvmSuppressWildcards Any?>): ApiResult<List<GroupPhoto>>

    @POST("getH5PageConfig")
    suspend fun getH5PageConfig(@Body body: H5PageConfigRequestBody): ApiResult<List<com.meta.box.data.model.H5PageConfigItem>>

    @GET("getHomeCommonGame")
    suspend fun getHomeCommonGame(@Query("tag") tag: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResult<Any>

    @GET("getHomeDradeTix")
    suspend fun getHomeDradeTix(@Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResult<PagingApiResult<com.meta.box.data.model.home.TsContentInfo>>

    @GET("getHomeHotGame")
    suspend fun getHomeHotGame(@Query("tagId") tagId: Long?, @Query("offset") offset: Int, @Query("limit") limit: Int): ApiResult<PagingApiResult<com.meta.box.data.model.choice.ChoiceGameInfo>>

    @GET("getHomeRecArticles")
    suspend fun getHomeRecArticles(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>, @QueryMap queryOptions: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @GET("getHomeSubscribe")
    suspend fun getHomeSubscribe(@Query("offset") offset: Int, @Query("limit") limit: Int): ApiResult<ChoiceGameListApiResult>

    /** The same endpoint as the home subscribe tab reads it, with its banner. */
    @GET("getHomeSubscribe")
    suspend fun getHomeSubscribeTab(@Query("offset") offset: Int, @Query("limit") limit: Int): ApiResult<com.meta.box.data.model.choice.HomeSubscribeApiResult>

    @GET("getHomeTsGame")
    suspend fun getHomeTsGame(@Query("pageNum") pageNum: Int, @Query("limit") limit: Int): ApiResult<Any>

    @GET("getHomepageArticleList")
    suspend fun getHomepageArticleList(@Query("tag") tag: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResult<Any>

    @GET("getHomepageCommentList")
    suspend fun getHomepageCommentList(@Query("homepageId") homepageId: String, @Query("pageId") pageId: Int, @Query("pageSize") pageSize: Int): ApiResult<Any>

    @GET("getHomepageDetail")
    suspend fun getHomepageDetail(@Query("homepageId") homepageId: String): ApiResult<com.meta.box.data.model.community.TelleVioInfo>

    @GET("getHotSearch")
    suspend fun getHotSearch(): ApiResult<com.meta.box.data.model.search.SearchTagData>

    @GET("getIdByPackageName")
    suspend fun getIdByPackageName(@Query("packageName") packageName: String): ApiResult<String>

    @GET("getImInfo")
    suspend fun getImInfo(): ApiResult<ImInfo>

    @GET("getLastLoginInfoV2")
    suspend fun getLastLoginInfoV2(): ApiResult<LastLoginInfoV2>

    @GET("getLaunchMWGameExpand")
    suspend fun getLaunchMWGameExpand(@Query("gameId") gameId: String, @QueryMap extraParams: Map<String, @JvmSuppressWildcards Any?>): ApiResult<MWLaunchGameExpand>

    @GET("getLaunchMWMgsInfo")
    suspend fun getLaunchMWMgsInfo(@Query("gameType") gameType: String?): ApiResult<MWLaunchMgsInfo>

    @GET("getLoginPhoneCode")
    suspend fun getLoginPhoneCode(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @GET("getLogoffStatus")
    suspend fun getLogoffStatus(): ApiResult<Long>

    @GET("getMatchState")
    suspend fun getMatchState(): ApiResult<Boolean>

    @GET("getMelderexHome")
    suspend fun getMelderexHome(@Query("p0") p0: Int, @Query("p1") p1: Int): ApiResult<MelderexResult>

    @GET("getMetaAppInfo")
    suspend fun getMetaAppInfo(@Query("url") url: String): ApiResult<MetaAppInfoEntity>

    @GET("getMgsGameInfo")
    suspend fun getMgsGameInfo(@Query("p0") p0: String): ApiResult<TSTypeInfo>

    @GET("getMgsSceneLike")
    suspend fun getMgsSceneLike(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @GET("getMgsSceneConfig")
    suspend fun getMgsSceneConfig(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.mgs.MgsSceneConfig>

    @GET("getMiGameList")
    suspend fun getMiGameList(): ApiResult<Any>

    @GET("getMoreArticleReplay")
    suspend fun getMoreArticleReplay(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<List<com.meta.box.data.model.community.Reply>>

    @GET("getMwVersion")
    suspend fun getMwVersion(@Query("version") version: String, @Query("metaVerseId") metaVerseId: Any?): ApiResult<String>

    @GET("getMyFamilyInfo")
    suspend fun getMyFamilyInfo(): ApiResult<MyFamilyInfo>

    @GET("getMyGames")
    suspend fun getMyGames(@Query("offset") offset: Int, @Query("limit") limit: Int): ApiResult<MyGameListApiResult>

    @GET("getMyGroupPhotoList")
    suspend fun getMyGroupPhotoList(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<List<GroupPhoto>>

    @GET("getMyMatchList")
    suspend fun getMyMatchList(@Query("offset") offset: Int, @Query("count") count: Int): ApiResult<Any>

    @GET("getMyPlayedGames")
    suspend fun getMyPlayedGames(@Query("p0") p0: Int, @Query("page") page: Int): ApiResult<MyGameListApiResult>

    @GET("getMySubscribedGames")
    suspend fun getMySubscribedGames(@Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResult<PagingApiResult<GameSubscribedInfo>>

    @GET("getNetRecentUgcGames")
    suspend fun getNetRecentUgcGames(@Query("skip") skip: Int, @Query("size") size: Int): ApiResult<UgcRecentPlayNetResult>

    @GET("getNewSet")
    suspend fun getNewSet(@Query("ugcId") ugcId: Long): ApiResult<com.meta.box.data.model.MixGamesCover>

    @GET("getNewSetList")
    suspend fun getNewSetList(@Query("startTime") startTime: Long, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ApiResult<Any>

    @GET("getNewVerifyCode")
    suspend fun getNewVerifyCode(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("getOssToken")
    suspend fun getOssToken(@Body body: OssTokenReq): ApiResult<List<OssToken>>

    @GET("getPayChannels")
    suspend fun getPayChannels(@QueryMap queryParams: Map<String, @JvmSuppressWildcards Any?>): ApiResult<PayChannelList>

    @GET("getPaymentTips")
    suspend fun getPaymentTips(): ApiResult<com.meta.box.data.model.pay.PaymentTips>

    @GET("getPlayerInfo")
    suspend fun getPlayerInfo(@Query("gameId") gameId: Any?, @Query("token") token: String): ApiResult<Any>

    @GET("getPrireNixDetail")
    suspend fun getPrireNixDetail(@Query("gameId") gameId: Long?, @Query("circleId") circleId: String?): ApiResult<com.meta.box.data.model.community.PrireNixMainResult>

    @GET("getPrireNixGameList")
    suspend fun getPrireNixGameList(@Query("circleId") circleId: String): ApiResult<Any>

    @GET("getPrivacySwitch")
    suspend fun getPrivacySwitch(): ApiResult<PrivacySwitch>

    @GET("getPrivilegeResultConfig")
    suspend fun getPrivilegeResultConfig(): ApiResult<Any>

    @GET("getPublishedByCreate")
    suspend fun getPublishedByCreate(@QueryMap queries: Map<String, @JvmSuppressWildcards Any?>): ApiResult<ArchivedMainInfo>

    @GET("getPublishedByUpdateV3")
    suspend fun getPublishedByUpdateV3(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<UgcGameInfo>

    @GET("getPublishedCreationList")
    suspend fun getPublishedCreationList(@QueryMap data: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.editor.UgcGameInfo>

    @GET("getQrCode")
    suspend fun getQrCode(): ApiResult<Any>

    @GET("getQrResultByUrl")
    suspend fun getQrResultByUrl(@Query("code") code: String): ApiResult<com.meta.box.data.model.QrResult>

    @GET("getRalviLiaMemberList")
    suspend fun getRalviLiaMemberList(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<ArrayList<com.meta.box.data.model.editor.family.Member>>

    @GET("getRankTags")
    suspend fun getRankTags(): ApiResult<List<RankInfo>>

    @GET("getRating")
    suspend fun getRating(@Query("gameId") gameId: Long): ApiResult<com.meta.box.data.model.game.GameRating>

    @POST("claimRetentionCoupon")
    suspend fun claimRetentionCoupon(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.pay.ReceivedCouponResult>

    @GET("getRealNameConfig")
    suspend fun getRealNameConfig(@Query("from") from: String): ApiResult<RealNameConfig>

    @GET("getRealNameDetail")
    suspend fun getRealNameDetail(): ApiResult<RealNameAutoInfo>

    @GET("getRealNameReward")
    suspend fun getRealNameReward(): ApiResult<Any>

    @GET("getRealNameSurplusGameTimeV3")
    suspend fun getRealNameSurplusGameTimeV3(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>, @HeaderMap headers: Map<String, String>): ApiResult<RealNameSurplusGameTime>

    @GET("getRecQuameNix")
    suspend fun getRecQuameNix(@HeaderMap headers: Map<String, String>): ApiResult<RealnamePackageResult>

    @GET("getReceivePairMessage")
    suspend fun getReceivePairMessage(@Query("messageCount") messageCount: Int, @Query("bin") bin: Int): ApiResult<MyBrataVelResult>

    // The sent pair messages, paged like getReceivePairMessage (its twin; the path follows the
    // method-name rule above). Used by the pair message list's "sent" tab.
    @GET("getSendPairMessage")
    suspend fun getSendPairMessage(@Query("messageCount") messageCount: Int, @Query("bin") bin: Int): ApiResult<MyBrataVelResult>

    @GET("getRecentBoundMobile")
    suspend fun getRecentBoundMobile(): ApiResult<com.meta.box.data.model.pay.mobile.RecentBoundMobileInfo>

    @GET("getRecentUgcGames")
    suspend fun getRecentUgcGames(@Query("offset") offset: Int, @Query("limit") limit: Int): ApiResult<Any>

    @GET("getRechargeResult")
    suspend fun getRechargeResult(@Query("rechargeId") rechargeId: String): ApiResult<Boolean>

    @GET("getRecommendGames")
    suspend fun getRecommendGames(@Query("typeId") typeId: Int, @Query("page") page: Int, @Query("limit") limit: Int, @Query("timeStamp") timeStamp: Long, @Query("versionCode") versionCode: Any?, @Query("oaid") oaid: Any?, @Query("ip") ip: Any?, @Query("sceneId") sceneId: Int, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>, @Query("version") version: Boolean, @Query("packageNames") packageNames: Any?, @Query("tagIds") tagIds: Any?, @Query("postTagIds") postTagIds: Any?, @Query("quameNixId") quameNixId: String, @Query("deviceVersion") deviceVersion: String, @Query("userAgent") userAgent: String, @Query("feedGroup") feedGroup: String): ApiResult<RecommendGamesApiResult>

    @GET("getRecommendGamesBackup")
    suspend fun getRecommendGamesBackup(): ApiResult<RecommendGamesApiResult>

    @GET("getRecommendInAppCoupons")
    suspend fun getRecommendInAppCoupons(@Query("device") device: Any?, @Query("clientVersion") clientVersion: Any?, @Query("oaid") oaid: Any?, @Query("isSelfAttr") isSelfAttr: Any?, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<RecommendCoupon>

    @GET("getRecommendInGameCoupons")
    suspend fun getRecommendInGameCoupons(@Query("gameId") gameId: String, @Query("packageName") packageName: String, @Query("deviceBrand") deviceBrand: Any?, @Query("version") version: Any?, @Query("oaid") oaid: Any?, @Query("deviceFlag") deviceFlag: Any?, @QueryMap extras: Map<String, @JvmSuppressWildcards Any?>): ApiResult<RecommendCoupon>

    @POST("getRecommendUgcGameList")
    suspend fun getRecommendUgcGameList(@Body request: UgcListRecRequest, @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<UgcGameInfo>

    @GET("getRefundEntry")
    suspend fun getRefundEntry(): ApiResult<Boolean>

    @GET("getRelatedWords")
    suspend fun getRelatedWords(@Query("keyword") keyword: String, @Query("page") page: Int, @Query("limit") limit: Int, @Query("p3") p3: Any?, @Query("orderBy") orderBy: String, @Query("id") id: String, @Query("gids") gids: String, @Query("zoneIds") zoneIds: String, @Query("source") source: String, @Query("p9") p9: Any?, @Query("p10") p10: Any?): ApiResult<Any>

    @POST("getRepairConfig")
    suspend fun getRepairConfig(@Body request: Any, @HeaderMap headers: Map<String, String>): ApiResult<Any>

    @GET("getRetentionCoupon")
    suspend fun getRetentionCoupon(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>, @HeaderMap header: Map<String, String>): ApiResult<com.meta.box.data.model.pay.RetentionCoupon>

    @GET("getRoomStatus")
    suspend fun getRoomStatus(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.game.GameRoomStatus>

    @GET("getSearchRecommend")
    suspend fun getSearchRecommend(@Query("p0") p0: String, @Query("p1") p1: Int, @Query("p2") p2: Int, @Query("p3") p3: Int, @Query("p4") p4: Long, @Query("p5") p5: Any?, @Query("p6") p6: Any?, @Query("p7") p7: Any?, @Query("p8") p8: Int): ApiResult<Any>

    @GET("getSimpleUserInfo")
    suspend fun getSimpleUserInfo(@Query("uuid") uuid: String): ApiResult<FriendInfo>

    @GET("getSubscribeDetail")
    suspend fun getSubscribeDetail(@Query("subId") subId: Long): ApiResult<SubscribeDetailResult>

    @GET("getSubscribedGamePublished")
    suspend fun getSubscribedGamePublished(): ApiResult<Any>

    @GET("getTTaiConfig")
    suspend fun getTTaiConfig(@Query("p0") p0: Int): ApiResult<TTaiConfig>

    @GET("getTTaiConfigV2")
    suspend fun getTTaiConfigV2(@Query("packageVersion") packageVersion: Int): ApiResult<Any>

    @GET("getTTaiConfigs")
    suspend fun getTTaiConfigs(@Query("key") key: String): ApiResult<List<TTaiConfig>>

    @GET("getTagGameList")
    suspend fun getTagGameList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<TagGameListResult>

    @GET("getThirdPlatformAuthParameter")
    suspend fun getThirdPlatformAuthParameter(@Query("parameter") parameter: String): ApiResult<ThirdPlatformAuthParameterResult>

    @GET("getTsTypeInfo")
    suspend fun getTsTypeInfo(@Query("type") type: String): ApiResult<TSTypeInfo>

    @POST("getTtCps")
    suspend fun getTtCps(@Query("p0") p0: String, @Body bean: CpsPostCommonBean): ApiResult<Any>

    @GET("getUgcCreatorCenter")
    suspend fun getUgcCreatorCenter(): ApiResult<com.meta.box.data.model.editor.UgcCreatorCenter>

    @GET("getUgcCreatorWorkList")
    suspend fun getUgcCreatorWorkList(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.editor.UgcCreatorStatisticsPage>

    @GET("getUgcDetailPage")
    suspend fun getUgcDetailPage(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<UgcDetailInfo>

    @GET("getUgcFeatureBanStatus")
    suspend fun getUgcFeatureBanStatus(): ApiResult<Any>

    @GET("getUgcGameConfig")
    suspend fun getUgcGameConfig(): ApiResult<UgcGameConfig>

    @GET("getUgcGameLikeList")
    suspend fun getUgcGameLikeList(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<UgcGameInfo>

    @GET("getUgcGameListByPage")
    suspend fun getUgcGameListByPage(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<UgcGameInfo>

    @GET("getUgcIdByPackageName")
    suspend fun getUgcIdByPackageName(@Query("packageName") packageName: String): ApiResult<Any>

    @GET("getUgcInfoByIdList")
    suspend fun getUgcInfoByIdList(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @GET("getUgcProjectUrl")
    suspend fun getUgcProjectUrl(@Query("projectId") projectId: String, @Query("refresh") refresh: Boolean): ApiResult<Any>

    @GET("getUgcTemplateList")
    suspend fun getUgcTemplateList(@Query("page") page: Int, @Query("bizId") bizId: Int?, @Query("keyword") keyword: String): ApiResult<ArrayList<EditorTemplate>>

    @GET("getUgcZoneGame")
    suspend fun getUgcZoneGame(@Query("zoneId") zoneId: String?): ApiResult<com.meta.box.data.model.community.UgcZoneResult>

    @GET("getUniOperationConfig")
    suspend fun getUniOperationConfig(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<List<RalroVikConfig>>

    @GET("getUpdateInfo")
    suspend fun getUpdateInfo(): ApiResult<UpdateInfo>

    @GET("getUserAdPassCount")
    suspend fun getUserAdPassCount(): ApiResult<UserAdPassInfo>

    @POST("getUserBalance")
    suspend fun getUserBalance(@Body info: UserBalanceInfo): ApiResult<UserBalance>

    @GET("getUserDressUp")
    suspend fun getUserDressUp(): ApiResult<UserDressUpInfo>

    @GET("getUserFreeCouponCount")
    suspend fun getUserFreeCouponCount(): ApiResult<Int>

    @GET("getUserGameSplashAdStatus")
    suspend fun getUserGameSplashAdStatus(): ApiResult<Int>

    @GET("getUserInfo")
    suspend fun getUserInfo(): ApiResult<MetaUserInfo>

    @POST("getUserMemberInfos")
    suspend fun getUserMemberInfos(@Body request: MemberRequest): ApiResult<List<MemberInfo>>

    @GET("getUserPrivilegedTag")
    suspend fun getUserPrivilegedTag(): ApiResult<List<Int>>

    @GET("getValvoLorInfo")
    suspend fun getValvoLorInfo(@Query("packageName") packageName: String, @Query("versionName") versionName: String): ApiResult<ValvoLorInfo>

    @GET("getVerifyCode")
    suspend fun getVerifyCode(@QueryMap paramMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @GET("getVisitorInfo")
    suspend fun getVisitorInfo(): ApiResult<com.meta.box.data.model.VisitorInfoApiResult>

    @GET("getWxBindInfo")
    suspend fun getWxBindInfo(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.auth.OauthLoginInfo>

    @GET("getZenvaDexCount")
    suspend fun getZenvaDexCount(@Query("p0") p0: Int): ApiResult<Any>

    @GET("getZenvaDexList")
    suspend fun getZenvaDexList(@Query("cursor") cursor: Long?, @Query("type") type: Int): ApiResult<EditorZenvaDexResult>

    @GET("hasCashOrder")
    suspend fun hasCashOrder(): ApiResult<Any>

    @POST("joinGameActivity")
    suspend fun joinGameActivity(@Body map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<WelfareJoinInfo>

    @POST("lePasswordParse")
    suspend fun lePasswordParse(@Body body: LePwdCodeInfo): ApiResult<com.meta.box.data.model.lecode.LePwdCodeResult>

    @POST("lePasswordUse")
    suspend fun lePasswordUse(@Body body: LePwdCodeUseInfo): ApiResult<com.meta.box.data.model.lecode.LePwdCodeUseResult>

    @POST("likeAppraiseReply")
    suspend fun likeAppraiseReply(@Body body: AttentionRequest): ApiResult<Boolean>

    @POST("likeGame")
    suspend fun likeGame(@Body body: LikeRequestInfo): ApiResult<Any>

    @POST("likeHomepage")
    suspend fun likeHomepage(@Query("targetId") targetId: String, @Query("action") action: String, @Query("extra") extra: String): ApiResult<Any>

    @POST("loginByAccount")
    suspend fun loginByAccount(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.auth.OauthLoginInfo>

    @POST("loginByOauth")
    suspend fun loginByOauth(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.auth.OauthLoginInfo>

    @POST("loginByOneKey")
    suspend fun loginByOneKey(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<OauthLoginInfo>

    @POST("loginByPhone")
    suspend fun loginByPhone(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.auth.OauthLoginInfo>

    @POST("loginByWx")
    suspend fun loginByWx(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.auth.OauthLoginInfo>

    @POST("marketingArea")
    suspend fun marketingArea(@Body body: com.meta.box.data.model.marketingarea.MarketingAreaRequestBody): ApiResult<com.meta.box.data.model.marketingarea.MarketingData>

    @POST("mgsSceneUnLike")
    suspend fun mgsSceneUnLike(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("getUploadToken")
    suspend fun n0(@Query("uploadFileName") uploadFileName: String): ApiResult<com.meta.box.data.model.UploadTokenResult>

    @POST("payOrder")
    suspend fun payOrder(@Body payOrderInfo: PayOrderInfo): ApiResult<com.meta.box.data.model.pay.PayResultEntity>

    @POST("placeLeCoinOrder")
    suspend fun placeLeCoinOrder(@Body body: PayOrderInfo): ApiResult<TakeOrderResult>

    @POST("postDeviceInfo")
    suspend fun postDeviceInfo(@Body deviceInfo: DeviceInfo): ApiResult<Any>

    @POST("postDiscount")
    suspend fun postDiscount(@Body discountInfo: PaymentDiscountInfo): ApiResult<com.meta.box.data.model.pay.PaymentDiscountResult>

    @POST("postGuestLogin")
    suspend fun postGuestLogin(): ApiResult<com.meta.box.data.model.VisitorInfoApiResult>

    @POST("prireNixCommentStar")
    suspend fun prireNixCommentStar(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("publishPost")
    suspend fun publishPost(@Body post: PublishPostBean): ApiResult<com.meta.box.data.model.community.ArticleDetailBean>

    @POST("qqUnbind")
    suspend fun qqUnbind(): ApiResult<Boolean>

    @POST("queryAppraiseByUid")
    suspend fun queryAppraiseByUid(@Body body: FindAppraiseRequest): ApiResult<GameAppraiseResult>

    @POST("queryAppraises")
    suspend fun queryAppraises(@Body appraiseRequest: GameAppraiseRequest): ApiResult<GameAppraiseResult>

    @GET("queryBitterSweetListConfig")
    suspend fun queryBitterSweetListConfig(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @GET("queryBoutiqueInfo")
    suspend fun queryBoutiqueInfo(@QueryMap param: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Map<String, String>>

    @GET("queryCommentById")
    suspend fun queryCommentById(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.community.PlayerComment>

    @POST("queryControllerHub")
    suspend fun queryControllerHub(@Body queryParams: List<ControllerQueryParams>, @HeaderMap headers: Map<String, String>): ApiResult<ControllerConfigResult>

    @GET("queryCoupon")
    suspend fun queryCoupon(@QueryMap fetchMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<CouponResult>

    @GET("queryFriendInfo")
    suspend fun queryFriendInfo(@Query("extern") extern: String, @Query("p1") p1: Any?): ApiResult<Any>

    @GET("queryGameInfo")
    suspend fun queryGameInfo(@Query("gameId") gameId: Long, @Query("packageName") packageName: String): ApiResult<Any>

    @GET("queryLastOrder")
    suspend fun queryLastOrder(): ApiResult<com.meta.box.data.model.LastOrderInfo>

    @POST("queryMobilePoints")
    suspend fun queryMobilePoints(@Body pointsBody: MobilePointsBody): ApiResult<com.meta.box.data.model.pay.mobile.MobilePointsInfo>

    @GET("queryMotivationTask")
    suspend fun queryMotivationTask(): ApiResult<Any>

    @GET("queryUserBannedInGame")
    suspend fun queryUserBannedInGame(@Query("gameId") gameId: Long): ApiResult<Int>

    @GET("queryUserMuteStatus")
    suspend fun queryUserMuteStatus(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<UserMuteStatus>

    @POST("realNameCheck")
    suspend fun realNameCheck(@Body body: RealNameCheckEncryptBody): ApiResult<com.meta.box.data.model.realname.RealNameCheckResult>

    @POST("realNameSave")
    suspend fun realNameSave(@Body realNameCardNoName: RealNameCardNoName): ApiResult<Any>

    @POST("realNameSkinVipV2")
    suspend fun realNameSkinVipV2(@Query("syncId") syncId: Long): ApiResult<RealNameSkinVip>

    @POST("receiveCoupon")
    suspend fun receiveCoupon(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.pay.CouponInfo>

    @POST("rechargeCheckRealName")
    suspend fun rechargeCheckRealName(@Query("realName") realName: String, @Query("idCardNumber") idCardNumber: String): ApiResult<Boolean>

    @POST("recommendAdCtrl")
    suspend fun recommendAdCtrl(@Body body: RecommendAdCtrlReqBody): ApiResult<Any>

    @POST("recommendCoupon")
    suspend fun recommendCoupon(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<CouponList>

    @POST("refreshToken")
    suspend fun refreshToken(): ApiResult<Any>

    @POST("refuseMatchApply")
    suspend fun refuseMatchApply(@Body paramMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("registerByAccountOrBind")
    suspend fun registerByAccountOrBind(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<OauthLoginInfo>

    @POST("reportAdAnalytic")
    suspend fun reportAdAnalytic(@Body body: AdAnalyticQueryBody): ApiResult<Any>

    @POST("reportAdFreeTimes")
    suspend fun reportAdFreeTimes(): ApiResult<UserAdPassInfo>

    @POST("reportAppraise")
    suspend fun reportAppraise(@Body map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("reportLaunchUgcGame")
    suspend fun reportLaunchUgcGame(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("reportRepairResult")
    suspend fun reportRepairResult(@Body request: Any, @HeaderMap headers: Map<String, String>): ApiResult<Any>

    @POST("saveRalviLia")
    suspend fun saveRalviLia(@Body request: SaveRalviLiaRequest): ApiResult<Any>

    @GET("searchFriends")
    suspend fun searchFriends(@Query("keyword") keyword: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResult<PagingApiResult<FriendSearchInfo>>

    @GET("searchGame")
    suspend fun searchGame(@Query("keyword") keyword: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("gameCount") gameCount: Any?, @Query("sortBy") sortBy: String, @Query("tagFilter") tagFilter: String, @Query("genre") genre: String, @Query("platform") platform: String, @Query("region") region: String, @Query("isSelfAttr") isSelfAttr: Any?, @Query("rsDebugAbConfig") rsDebugAbConfig: Any?, @Query("needWelfare") needWelfare: Any?, @Query("debugAbConfig") debugAbConfig: Any?): ApiResult<SearchGameResult>

    @GET("searchGameRoom")
    suspend fun searchGameRoom(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.game.room.TSGameRoom>

    @GET("searchReviewGameById")
    suspend fun searchReviewGameById(@Query("gameId") gameId: String): ApiResult<com.meta.box.data.model.ReviewGameInfo>

    @GET("searchUgcGame")
    suspend fun searchUgcGame(@QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.game.ugc.SearchUgcGameResult>

    @POST("searchUgcGameList")
    suspend fun searchUgcGameList(@Body request: SearchRelativeUgcGameRequest): ApiResult<com.meta.box.data.model.game.ugc.SearchRelativeUgcGameResult>

    @POST("sendAuthResult")
    suspend fun sendAuthResult(@Body map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("sendGoods")
    suspend fun sendGoods(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("sendPairMessage")
    suspend fun sendPairMessage(@Query("pairId") pairId: Int, @Query("messageType") messageType: Int): ApiResult<Any>

    @POST("sendStrangeMessage")
    suspend fun sendStrangeMessage(@Body map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("setAccountPassword")
    suspend fun setAccountPassword(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.auth.OauthLoginInfo>

    @POST("setPrivacySwitch")
    suspend fun setPrivacySwitch(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("shareLeCoinHelp")
    suspend fun shareLeCoinHelp(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("subscribeGame")
    suspend fun subscribeGame(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<GameSubscribedInfo>

    @POST("subscribeNotice")
    suspend fun subscribeNotice(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("subscribeGameHintClick")
    suspend fun subscribeGameHintClick(@Body map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("takeOrder")
    suspend fun takeOrder(@Body takeOrderInfo: TakeOrderInfo): ApiResult<com.meta.box.data.model.pay.TakeOrderResult>

    @POST("u")
    suspend fun u(@Body requestBody: SpaceManagementBody, @QueryMap queryMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.SpaceManagementResult>

    @POST("unfollowUser")
    suspend fun unfollowUser(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @GET("unreadMatchNoticeNum")
    suspend fun unreadMatchNoticeNum(): ApiResult<Int>

    @POST("updateAttention")
    suspend fun updateAttention(@Body body: AttentionRequest): ApiResult<Any>

    // Called by app.gametime's singleGameTimeUpdate.
    @POST("reportGameTime")
    suspend fun reportGameTime(@Query("uuid") uuid: String, @Query("gameId") gameId: String, @Query("duration") duration: Long, @Query("packageName") packageName: String, @Query("channelId") channelId: String, @Query("versionCode") versionCode: Int): ApiResult<Any>

    @POST("updateGamePlaytime")
    suspend fun updateGamePlaytime(@Query("gameId") gameId: String, @Query("packageName") packageName: String, @Query("playtime") playtime: Long, @Query("sessionId") sessionId: String, @Query("deviceId") deviceId: String, @Query("type") type: Int, @Query("p6") p6: String): ApiResult<Any>

    @POST("updatePrivateRoom")
    suspend fun updatePrivateRoom(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("updateSubscribeSetting")
    suspend fun updateSubscribeSetting(@Body paramsMap: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("updateUserProfile")
    suspend fun updateUserProfile(@Body profile: UserProfileInfo): ApiResult<Any>

    /** Sends a file to a full upload address (not under the base URL); the reply is read as JSON text. */
    @Multipart
    @POST
    suspend fun upload(@Url url: String, @Part file: MultipartBody.Part, @Part("id") id: RequestBody): ResponseBody

    @POST("uploadCloudFile")
    suspend fun uploadCloudFile(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Long>

    @POST("uploadErrorMeessage")
    suspend fun uploadErrorMeessage(@Body errorFields: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("uploadUserBlock")
    suspend fun uploadUserBlock(@Body userBlockParams: List<RealNameUserBlockParams>, @HeaderMap headers: Map<String, String>): ApiResult<Any>

    @POST("validUgcWork")
    suspend fun validUgcWork(@Body map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("verifyCode")
    suspend fun verifyCode(@Body map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.google.gson.JsonElement>

    @POST("verifyFindPhoneCode")
    suspend fun verifyFindPhoneCode(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<AccountPasswordResult>

    @POST("verifyLogoffSmsCode")
    suspend fun verifyLogoffSmsCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @POST("wxUnBind")
    suspend fun wxUnBind(): ApiResult<Boolean>

    @POST("clearRealName")
    suspend fun clearRealName(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    @GET("getComplianceGameInfo")
    suspend fun getComplianceGameInfo(@Query("gameId") gameId: Long, @Query("packageName") packageName: String): ApiResult<ComplianceGameInfo>

    @GET("getParentalRelatedWords")
    suspend fun getParentalRelatedWords(
        @Query("keyword") keyword: String,
        @Query("appVersionCode") appVersionCode: String,
        @Query("channelId") channelId: String,
        @Query("deviceBrand") deviceBrand: String,
        @Query("deviceModel") deviceModel: String,
        @Query("deviceId") deviceId: String,
    ): ApiResult<SearchGameApiResult>

    @GET("getMultiGameList")
    suspend fun getMultiGameList(@Query("key") key: String): ApiResult<List<MultiGameListData>>

    @GET("getRecommendTagList")
    suspend fun getRecommendTagList(): ApiResult<RecommendTagListApiResult>

    @GET("fetchRelayFlow")
    suspend fun fetchRelayFlow(): ApiResult<DataRelayApiResult>

    @GET("fetchRelayData")
    suspend fun fetchRelayData(@Query("userAgent") userAgent: String?, @Query("shareId") shareId: String?): ApiResult<RelayData>

    @POST("publishAppraise")
    suspend fun publishAppraise(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<String>

    @GET("getAttentionRecommendList")
    suspend fun getAttentionRecommendList(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("circleId") circleId: String?,
        @Query("feedCount") feedCount: Long?,
    ): ApiResult<AttentionCircleResult>

    @GET("getFamilyMatchNpcList")
    suspend fun getFamilyMatchNpcList(): ApiResult<FamilyMatchNpcList>

    @GET("queryOrderStatus")
    suspend fun queryOrderStatus(@Query("userId") userId: Long, @Query("orderId") orderId: String): ApiResult<Any>

    @GET("withdrawStatus")
    suspend fun withdrawStatus(): ApiResult<Boolean>

    /** The add-game search: the name and page go in one query map. */
    @GET("searchGame")
    suspend fun searchGame(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<SearchGameResult>

    @POST("receiveSuperCoupon")
    suspend fun receiveSuperCoupon(@Body request: ReceiveSuperCouponReq, @HeaderMap headers: Map<String, String>): ApiResult<Any>

    @GET("getSystemMessageGroupList")
    suspend fun getSystemMessageGroupList(): ApiResult<List<com.meta.box.data.model.im.SystemMessageGroup>>

    @POST("getSubGroupMsgList")
    suspend fun getSubGroupMsgList(@Body body: com.meta.box.data.model.im.RequestSubGroupBody): ApiResult<List<com.meta.box.data.model.im.SystemMessage>>

    @GET("getSystemMessageUnreadCount")
    suspend fun getSystemMessageUnreadCount(): ApiResult<Int>

    // ---- parental mode
    @POST("queryLockedGames")
    suspend fun queryLockedGames(@Body params: Map<String, @JvmSuppressWildcards com.google.gson.JsonArray>): ApiResult<List<String>>

    @POST("queryLockedCategories")
    suspend fun queryLockedCategories(@Body params: Map<String, @JvmSuppressWildcards com.google.gson.JsonArray>): ApiResult<List<String>>

    @GET("queryParentalModel")
    suspend fun queryParentalModel(): ApiResult<com.meta.box.data.model.parental.ParentalModelQueryEntity>

    @POST("openParentalModel")
    suspend fun openParentalModel(@Body params: ParentModelParams): ApiResult<Boolean>

    @POST("closeParentalModel")
    suspend fun closeParentalModel(@Body params: ParentModelParams): ApiResult<Boolean>

    @POST("updateParentalModel")
    suspend fun updateParentalModel(@Body params: ParentModelParams): ApiResult<Boolean>

    @GET("getParentalSearchGames")
    suspend fun getParentalSearchGames(
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("sessionStartTime") sessionStartTime: String,
        @Query("brandModel") brandModel: String,
        @Query("deviceBrand") deviceBrand: String,
        @Query("deviceModel") deviceModel: String,
        @Query("osVersion") osVersion: String,
    ): ApiResult<SearchGameApiResult>

    // ---- editor, UGC
    /** One page of a label's game list (LabelGameSetViewModel, label types other than 1). */
    @GET("getLabelGameList")
    suspend fun getLabelGameList(@Query("pageNum") pageNum: Int, @Query("labelId") labelId: String): ApiResult<PagingApiResult<com.meta.box.data.model.choice.ChoiceGameInfo>>

    @POST("getLabelGameSet")
    suspend fun getLabelGameSet(@Body body: com.meta.box.data.model.choice.LabelGameSetBody): ApiResult<com.meta.box.data.model.choice.LabelGameSetResult>

    // ---- community: article comments
    @POST("commentComment")
    suspend fun commentComment(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<String>

    @POST("deleteComment")
    suspend fun deleteComment(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @POST("setAppraiseTop")
    suspend fun setAppraiseTop(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Boolean>

    @GET("getFeatureBanStatus")
    suspend fun getFeatureBanStatus(): ApiResult<com.meta.box.data.model.editor.UgcFeatureBanStatus>

    @GET("searchRelatedWords")
    suspend fun searchRelatedWords(
        @Query("keyword") keyword: String,
        @Query("timestamp") timestamp: String,
        @Query("brandModel") brandModel: String,
        @Query("brand") brand: String,
        @Query("model") model: String,
        @Query("osVersion") osVersion: String,
    ): ApiResult<SearchGameApiResult>

    @POST("submitFeedback")
    suspend fun submitFeedback(@Body request: com.meta.box.data.model.feedback.FeedbackRequest): ApiResult<Any>

    @POST("confirmMobilePointsOrder")
    suspend fun confirmMobilePointsOrder(@Body body: com.meta.box.data.model.pay.mobile.MobilePointsOrderConfirmBody): ApiResult<Any>

    @GET("getGameRechargeLog")
    suspend fun getGameRechargeLog(): ApiResult<com.meta.box.data.model.pay.GameRechargeLog>

    // ---- account: QR login confirmation (at the address the code carries)
    @POST
    suspend fun confirmLogin(@Url url: String): ApiResult<Any>

    // ---- pay: the help-pay scene, the extra-buy offer
    @POST("reportPayScene")
    suspend fun reportPayScene(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.pay.PayResultEntity>

    // ---- start-up and editor tab: disaster notice, cps shop; TS content page; UGC works
    @GET("getDisasterInfo")
    suspend fun getDisasterInfo(@Query("brand") brand: String, @Query("brandModel") brandModel: String, @Query("model") model: String): ApiResult<com.meta.box.data.model.DisasterInfo>

    @GET("getCpsInfo")
    suspend fun getCpsInfo(): ApiResult<com.meta.box.data.model.cps.CpsInfoResponse>

    @GET("getTsContentPage")
    suspend fun getTsContentPage(@Query("page") page: Int, @Query("pageSize") pageSize: Int): ApiResult<PagingApiResult<com.meta.box.data.model.home.TsContentInfo>>

    @GET("getUgcWorkStatus")
    suspend fun getUgcWorkStatus(@Query("ugcId") ugcId: Long, @Query("activityName") activityName: String): ApiResult<com.meta.box.data.model.editor.UgcWorkStatus>

    @POST("getUgcGamesByIds")
    suspend fun getUgcGamesByIds(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<UgcGameInfo>

    @GET("getMgsUserCard")
    suspend fun getMgsUserCard(@Query("packageName") packageName: String, @Query("uuid") uuid: String): ApiResult<com.meta.biz.mgs.data.model.MgsPlayerInfo>

    @GET("getValviRexInfo")
    suspend fun getValviRexInfo(@Query("gearId") gearId: Int, @Query("appId") appId: String, @Query("sessionKey") sessionKey: String): ApiResult<com.meta.box.data.model.pay.ValviRexInfo>

    // ---- in-game (MGS) launch: room status parameter; cloud save download; creator center content
    @GET("getRoomStatusParam")
    suspend fun getRoomStatusParam(@Query("gameId") gameId: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<String>

    @GET("getCloudDownloadInfo")
    suspend fun getCloudDownloadInfo(@Query("cloudId") cloudId: Long): ApiResult<com.meta.box.data.model.editor.CloudDownloadInfo>

    @GET("fetchCreatorContentConfig")
    suspend fun fetchCreatorContentConfig(): ApiResult<TTaiConfig>

    @POST("fetchSybeNoInfo")
    suspend fun fetchSybeNoInfo(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<com.meta.box.data.model.game.share.GameDetailShareInfo>

    @GET("fetchGameTags")
    suspend fun fetchGameTags(@Query("gameId") gameId: String): ApiResult<com.meta.box.data.model.game.share.ShareGameInfo>
}
