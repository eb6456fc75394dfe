package app.data.api

import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.AttentionCircleResult
import com.meta.box.data.model.DataRelayApiResult
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.MetaRecentUgcGameEntity
import com.meta.box.data.model.MetaSimpleUserEntity
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.account.PrivacySwitch
import com.meta.box.data.model.appraise.GameAppraiseRequest
import com.meta.box.data.model.appraise.GameAppraiseResult
import com.meta.box.data.model.appraise.UserMuteStatus
import com.meta.box.data.model.archived.ArchivedMainInfo
import com.meta.box.data.model.archived.ArchivedTabs
import com.meta.box.data.model.choice.ChoiceGameListApiResult
import com.meta.box.data.model.community.SearchGameResult
import com.meta.box.data.model.community.UserFansResult
import com.meta.box.data.model.controller.ControllerConfigResult
import com.meta.box.data.model.controller.ControllerQueryParams
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.data.model.editor.family.FamilyMatchNpcList
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.data.model.editor.family.MyBrataVelResult
import com.meta.box.data.model.editor.family.MyFamilyInfo
import com.meta.box.data.model.game.ComplianceGameInfo
import com.meta.box.data.model.gametag.DetailTagGameList
import com.meta.box.data.model.choice.GameSubscribedInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.share.RelayData
import com.meta.box.data.model.game.share.ShareCircleSearchList
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.data.model.game.ugc.UgcRecentPlayNetResult
import com.meta.box.data.model.home.friend.FriendPlayedGame
import com.meta.box.data.model.conversation.CheckMessage
import com.meta.box.data.model.im.FriendSearchInfo
import com.meta.box.data.model.im.ImInfo
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.data.model.melderex.MelderexResult
import com.meta.box.data.model.mw.MWLaunchGameExpand
import com.meta.box.data.model.mw.MWLaunchMgsInfo
import com.meta.box.data.model.mw.MetaVerseVersions
import com.meta.box.data.model.pay.CouponResult
import com.meta.box.data.model.pay.PayChannelList
import com.meta.box.data.model.privilege.MemberInfo
import com.meta.box.data.model.privilege.MemberRequest
import com.meta.box.data.model.privilege.UserAdPassInfo
import com.meta.box.data.model.privilege.UserBalance
import com.meta.box.data.model.privilege.UserDressUpInfo
import com.meta.box.data.model.privilege.UserPrivilegeInfo
import com.meta.box.data.model.rank.RankGameListApiResult
import com.meta.box.data.model.rank.RankInfo
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.data.model.realname.RealNameSkinVip
import com.meta.box.data.model.realname.RealNameSurplusGameTime
import com.meta.box.data.model.search.SearchGameApiResult
import com.meta.box.data.model.subscribe.SubscribeDetailResult
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.data.model.welfare.WelfareGroupInfo
import com.meta.box.data.model.welfare.WelfareJoinInfo
import kotlinx.coroutines.flow.Flow

/**
 * Everything the screens and interactors ask of the backend and of the app's own stores, in one
 * place (registered in Koin as the MetaRepositoryImpl that app.di2's DatabaseRepositoryDefinition
 * builds). A call that reaches the backend comes back as a DataResult: as a Flow that emits once
 * per collection, or awaited directly.
 */
interface MetaApiService {

    // ---- account, login, user
    fun fetchMetaUserInfo(): Flow<DataResult<MetaUserInfo?>>
    fun refreshToken(): Flow<DataResult<Any?>>
    suspend fun getLastLoginInfo(): DataResult<LoginInfoV2>
    suspend fun saveMetaUserInfo(metaUserInfo: MetaUserInfo)
    suspend fun queryLegacyUserInfo(): app.db.entity.LegacyUserInfoEntity?
    suspend fun deleteLegacyUserInfo(entity: app.db.entity.LegacyUserInfoEntity)
    fun verifyPhoneCode(phone: String, code: String): Flow<DataResult<com.meta.box.data.model.account.AccountPasswordResult>>
    fun findPhoneCode(phone: String): Flow<DataResult<Boolean>>
    fun checkBindPhone(metaNumber: String): Flow<DataResult<com.meta.box.data.model.MetaNumberBindPhoneResult>>
    fun setAccountPassword(account: String, password: String): Flow<app.result.StatefulBase>
    fun queryLogoffStatus(): Flow<DataResult<Long>>
    fun cancelLogoff(): Flow<DataResult<Boolean>>
    fun verifyPhoneSmsCode(phone: String, smsCode: String): Flow<DataResult<Boolean?>>
    suspend fun getPrivacySwitch(): DataResult<PrivacySwitch>
    suspend fun savePrivacySwitch(followerShowSwitch: Boolean, recentGamePlayShowSwitch: Boolean): DataResult<Any?>
    fun followUser(uuid: String, source: String?, isFollow: Boolean): Flow<DataResult<Boolean?>>
    fun updateUserProfile(info: com.meta.box.data.model.community.UserProfileInfo): Flow<DataResult<String>>
    suspend fun loadUserFansList(uuid: String, page: Int, isOther: Boolean): DataResult<UserFansResult>
    suspend fun loadUserFollowList(uuid: String, page: Int, isOther: Boolean): DataResult<UserFansResult>
    fun searchFriend(keyword: String, page: Int): Flow<DataResult<PagingApiResult<FriendSearchInfo>>>
    fun qrCodeFlow(): Flow<DataResult<String>>
    /** What a scanned address stands for (e.g. a login request to confirm). */
    fun getQrResultByUrl(code: String): Flow<DataResult<com.meta.box.data.model.QrResult>>
    fun getUserMuteStatus(uuid: String): Flow<DataResult<UserMuteStatus>>
    suspend fun getRecentPlayGameList(uuid: String, page: Int): DataResult<List<MyGameInfoEntity>>
    suspend fun getFriendPlayedGames(page: Int, size: Int): DataResult<List<FriendPlayedGame>>

    // ---- real name
    fun checkRealName(name: String, number: String): Flow<DataResult<Boolean>>
    fun clearRealName(name: String, number: String): Flow<DataResult<Any?>>
    suspend fun getRealNameAutoInfo(): DataResult<RealNameAutoInfo>
    suspend fun realNameDetail(): DataResult<RealNameAutoInfo>
    fun getRealNameConfig(from: String?): Flow<DataResult<RealNameConfig>>
    fun getRealNamePackages(): Flow<DataResult<com.meta.box.data.model.realname.RealnamePackageResult>>
    suspend fun getRealNameSkinVip(gameId: Long): DataResult<RealNameSkinVip>
    suspend fun getRealNameSurplusGameTime(gameId: Long, packageName: String?): DataResult<RealNameSurplusGameTime>
    suspend fun getComplianceGameInfo(gameId: Long, packageName: String): DataResult<ComplianceGameInfo>
    fun getThirdPlatformAuthParameter(): Flow<DataResult<com.meta.box.data.model.ThirdPlatformAuthParameterResult>>
    fun sendThirdPlatformAuthInfo(params: Map<String, String>): Flow<DataResult<Any?>>
    /** The parent-help share card (real-name share view) for a share channel and source. */
    fun fetchIdentifyParentHelp(params: Map<String, String>): Flow<DataResult<com.meta.box.data.model.realname.IdentifyParentHelp>>

    // ---- games
    suspend fun fetchGameInfoById(gameId: Long): DataResult<MetaAppInfoEntity>
    suspend fun fetchById(gameId: String): DataResult<MetaAppInfoEntity>
    suspend fun fetchByPackageName(packageName: String): MetaAppInfoEntity?
    suspend fun fetchByPackageNameFallback(packageName: String): MetaAppInfoEntity?
    suspend fun getAppInfo(packageName: String): MetaAppInfoEntity?
    suspend fun getGameInfoByPackageName(packageName: String): DataResult<MetaAppInfoEntity>?
    suspend fun getGameCardInfo(gameId: String): DataResult<com.meta.box.data.model.community.EvreTroCardInfo>
    fun getSubscribeDetail(gameId: Long): Flow<DataResult<SubscribeDetailResult>>
    fun getAppraiseList(request: GameAppraiseRequest): Flow<DataResult<GameAppraiseResult>>
    fun getUserAppraise(uid: String, gameId: Long): Flow<DataResult<GameAppraiseResult>>
    fun getGameExtraInfo(gameId: Long): Flow<DataResult<com.meta.box.data.model.game.GameExtraInfo?>>
    fun getOperationList(gameId: String): Flow<DataResult<com.meta.box.data.model.community.OperationList>>
    fun getUniOperationConfig(operatingPosition: Int, scopeCode: String = ""): Flow<DataResult<List<RalroVikConfig>>>
    fun getTsRecommendGameList(gameId: Long): Flow<DataResult<DetailTagGameList>>
    fun getTsRecommendList(gameId: Long): Flow<DataResult<DetailTagGameList>>
    fun getTagGameList(tagId: Long, page: Long): Flow<DataResult<com.meta.box.data.model.gametag.TagGameListResult>>
    fun getAllGameLabel(): Flow<DataResult<List<com.meta.box.data.model.choice.GameLabelInfo>>>
    fun fetchChoiceGames(resourceId: String, page: Int): Flow<DataResult<ChoiceGameListApiResult>>
    fun getChoiceCardList(page: Int): Flow<DataResult<com.meta.box.data.model.choice.ChoiceCardListApiResult>>
    fun getCardGameList(cardId: String, page: Int): Flow<DataResult<ChoiceGameListApiResult>>
    fun getTopBannerGameList(cardId: String, tagId: String?, page: Int): Flow<DataResult<ChoiceGameListApiResult>>
    fun getRankTabs(): Flow<DataResult<List<RankInfo>?>>
    fun getRankList(rankId: String, action: Int): Flow<DataResult<RankGameListApiResult?>>
    suspend fun getRecommendGames(): DataResult<com.meta.box.data.model.recommend.RecommendGamesApiResult>
    fun getRelatedWords(
        keyword: String,
        appVersionCode: String,
        channelId: String,
        deviceBrand: String,
        deviceModel: String,
        deviceId: String,
    ): Flow<DataResult<SearchGameApiResult>>
    suspend fun searchGames(page: Int, keyword: String): DataResult<SearchGameResult>
    fun searchGames(keyword: String): Flow<DataResult<SearchGameResult>>
    suspend fun getMultiGameList(key: String): List<com.meta.box.data.model.community.MultiGameListData>?
    fun getMultiGameListByIds(ids: String): Flow<DataResult<List<com.meta.box.data.model.community.MultiGameListData>>>
    fun getUgcZoneResult(): Flow<DataResult<com.meta.box.data.model.community.UgcZoneResult?>>
    fun getMelderexList(): Flow<DataResult<MelderexResult>>
    fun getDradeTixList(page: Int, size: Int): Flow<DataResult<PagingApiResult<com.meta.box.data.model.home.TsContentInfo>>>
    suspend fun lockGame(params: Map<String, Long>): DataResult<Boolean>
    suspend fun unlockGame(params: Map<String, Long>): DataResult<Boolean>
    fun changeLikeState(isLike: Boolean, gameId: Long): Flow<DataResult<Any?>>
    fun getUpdateInfo(): Flow<DataResult<com.meta.box.data.model.UpdateInfo>>
    fun fetchValvoLor(versionName: String): Flow<DataResult<com.meta.box.data.model.ValvoLorInfo>>
    suspend fun getRecommendInAppCoupons(): DataResult<com.meta.box.data.model.coupon.RecommendCoupon>
    fun getRecommendTagList(): Flow<DataResult<com.meta.box.data.model.recommend.tag.RecommendTagListApiResult>>
    fun getTTaiConfig(id: Int): Flow<DataResult<TTaiConfig>>
    fun getTTaiConfigs(ids: String): Flow<DataResult<List<TTaiConfig>?>>
    fun queryControllerConfigs(params: List<ControllerQueryParams>): Flow<DataResult<ControllerConfigResult>>
    fun fetchRelayFlow(): Flow<DataResult<DataRelayApiResult>>
    suspend fun fetchRelayData(userAgent: String?, shareId: String?): DataResult<RelayData>
    suspend fun createShare(platform: String, sceneType: String?, sceneInfo: String): DataResult<com.meta.box.data.model.game.share.SimpleShareInfo>
    /** The share info of the game gameId for the platform. */
    suspend fun fetchSybeNoInfo(gameId: Long, platform: String): DataResult<com.meta.box.data.model.game.share.GameDetailShareInfo>
    suspend fun fetchGameTags(gameId: String): DataResult<com.meta.box.data.model.game.share.ShareGameInfo>
    suspend fun recordGameLaunch(gameId: String)
    fun tabConfigFlow(): Flow<DataResult<com.meta.box.data.model.choice.TabConfigApiResult>>

    // ---- subscribed games (local store with the backend behind it)
    suspend fun fetchOnlineSubscribedGames(startTime: Long, endTime: Long)
    suspend fun fetchSubscribedGamesAwait(limit: Int, offset: Int): List<GameSubscribedInfo>?
    fun observeGame(id: Long): Flow<GameSubscribedInfo?>
    fun observeSubscribed(id: Long): Flow<DataResult<GameSubscribedInfo>>
    fun getPlayableSeconds(gameId: Long): Flow<DataResult<com.meta.box.data.model.garvobex.GarvoBexPlayTimeInfo>>
    fun getOriginGameBtList(gameId: Long): Flow<DataResult<List<com.meta.box.data.model.garvobex.GarvoBexInfoItem>>>
    fun getOriginGameToastSeconds(gameId: Long): Flow<DataResult<com.meta.box.data.model.garvobex.BtSimilarGamesNotificationTimeInfo>>
    fun subscribeNotice(gameId: Long, autoDownload: Boolean?, open: Boolean, phone: String): Flow<DataResult<Any>>

    // ---- TS / MW launch
    fun getExpandInfo(gameId: String, params: Map<String, String>): Flow<DataResult<MWLaunchGameExpand?>>
    fun getLaunchExpandInfo(gameId: String, params: Map<String, String>): Flow<DataResult<MWLaunchGameExpand?>>
    /** The MGS config the app keeps for the game [packageName] once launched as an MGS game; null for another game. */
    fun getMgsInfo(packageName: String): com.meta.box.data.model.mgs.MgsGameConfigData?
    fun getMgsInfoByUser(uuid: String, gameId: String): Flow<DataResult<MWLaunchMgsInfo>>
    // MGS float ball scene: its config and the like switch (mgs.scene's presenter reads these)
    fun getMgsSceneConfig(gameId: String): Flow<DataResult<com.meta.box.data.model.mgs.MgsSceneConfig>>
    fun like(gameId: String): Flow<DataResult<Boolean>>
    fun unLike(gameId: String): Flow<DataResult<Boolean>>
    // A game's play time report (app.gametime's singleGameTimeUpdate sends it; the time is in seconds)
    fun reportGameTime(uuid: String, gameId: String, duration: Long, packageName: String, channelId: String, versionCode: Int): Flow<DataResult<Any>>
    fun dissolveRoom(roomId: String): Flow<DataResult<Any>>
    suspend fun fetchLatestVersion(parentId: String, version: String): DataResult<String>
    suspend fun fetchFileUrl(parentId: String, version: String): DataResult<com.meta.biz.ugc.model.EditorTemplate.FileUrl>
    /** The engine version list at a full address (the resource host's); throws when it fails. */
    suspend fun h5(url: String): MetaVerseVersions

    // ---- UGC, editor, archived works
    fun archivedTabs(): Flow<DataResult<ArchivedTabs>>
    fun getArchivedGames(page: Int): Flow<DataResult<ArchivedMainInfo>>
    fun changeArchivedLike(tabId: String, like: Boolean): Flow<DataResult<Any?>>
    fun deleteArchived(gameId: Long, auditId: Long): Flow<DataResult<Any?>>
    fun getMyBuildArchived(cursor: Long): Flow<DataResult<ArchivedMainInfo>>
    fun fetchPublished(cursor: Long): Flow<DataResult<ArchivedMainInfo>>
    fun deletePublished(auditId: Long, id: Long): Flow<DataResult<Any?>>
    fun getGamesPage(key: String?, name: String?, sort: Int?): Flow<DataResult<UgcGameInfo>>
    fun loadArchived(page: Int, size: Int): Flow<DataResult<ArchivedMainInfo>>
    fun requestReportArchiveBrowseL(params: HashMap<String, Int>): Flow<DataResult<*>>
    fun loadArchivedPage(page: Int, sortType: Int): Flow<DataResult<ArchivedMainInfo>>
    fun unpublishedCountFlow(): Flow<DataResult<Map<String, Long>>>
    fun fetchPublishedList(gameId: Long): Flow<DataResult<Any?>>
    fun fetchTemplateList(page: Int?, type: String): Flow<DataResult<Any?>>
    fun deleteUgcGame(gameId: Long): Flow<DataResult<Any?>>
    fun loadUgcGames(page: Int): Flow<DataResult<UgcGameInfo>>
    fun getUgcGameList(page: Int, deviceId: String, reqId: String?, recEnabled: Boolean): Flow<DataResult<UgcGameInfo>>
    fun getUgcDetail(ugcId: Long): Flow<DataResult<UgcDetailInfo>>
    fun getUgcRecentPlayResult(page: Int): Flow<DataResult<UgcRecentPlayNetResult>>
    fun getLocalRecentUgcGames(): Flow<List<MetaRecentUgcGameEntity>?>
    fun recentUgcGames(): Flow<List<MetaRecentUgcGameEntity>?>
    fun insertRecentUgcGame(entity: MetaRecentUgcGameEntity)
    fun checkHasUgcComment(type: String, gameId: String): Flow<DataResult<Boolean>>
    fun queryHasAppraise(type: String, gameId: String): Flow<DataResult<Boolean>>
    fun publishAppraise(content: String, gameId: String, rating: Int, reviewType: Int): Flow<DataResult<String>>
    fun saveCloudArchive(entity: com.meta.biz.ugc.model.EditorConfigJsonEntity, fileUrl: String, md5: String, fileSize: Long): Flow<DataResult<Long>>
    fun getCloudSpaceInfo(): Flow<DataResult<com.meta.box.data.model.editor.CloudSpaceInfo>>

    // ---- community, circles, family
    fun getAttentionRecommendList(page: Int, limit: Int, circleId: String?, feedCount: Long?): Flow<DataResult<AttentionCircleResult>>
    fun getAttentionFollowList(page: Int, limit: Int): Flow<DataResult<AttentionCircleResult>>
    fun attentionCircle(action: Int, circleId: String): Flow<DataResult<Any?>>
    fun getHotCircles(page: Int): Flow<DataResult<com.meta.box.data.model.home.CommunityCircleApiResult>>
    fun fetchRecommendFeed(page: Int): Flow<DataResult<com.meta.box.data.model.home.HomeCommunityRecApiResult>>
    fun fetchHomepageComments(homepageId: String, page: Int): Flow<DataResult<com.meta.box.data.model.community.HomepageCommentFeedResult>>
    fun getHomepageArticleFeed(tag: String, page: Int): Flow<DataResult<com.meta.box.data.model.community.HomepageArticleFeedResult>>
    fun getCircleList(cardId: String, page: Int, size: Int): Flow<DataResult<com.meta.box.data.model.choice.ChoiceCircleListResult>>
    fun searchShareCircles(keyword: String, page: Int): Flow<DataResult<ShareCircleSearchList?>>
    suspend fun fetchShareGameCircles(): DataResult<List<com.meta.box.data.model.game.share.ShareCircleInfo>>
    fun requestById(id: String?): Flow<DataResult<Any?>>
    fun postComment(params: Map<String, String>): Flow<DataResult<Map<String, String>>>
    fun fetchMyFamilyInfo(): Flow<DataResult<MyFamilyInfo?>>
    fun getUnreadMatchNoticeNum(): Flow<DataResult<Int>>
    fun fetchBrataVelMessages(page: Int): Flow<DataResult<MyBrataVelResult?>>
    fun getReceiveMessageList(pageIndex: Int, pageSize: Int): Flow<DataResult<List<com.meta.box.data.model.editor.family.BrataVelMessage>?>>
    fun getSendMessageList(pageIndex: Int, pageSize: Int): Flow<DataResult<List<com.meta.box.data.model.editor.family.BrataVelMessage>?>>
    fun getNpcList(): Flow<DataResult<ArrayList<FamilyMatchUser>>>
    suspend fun getFamilyMatchNpcList(): DataResult<FamilyMatchNpcList>
    fun agreeFamilyMatchApply(params: Map<String, String>): Flow<DataResult<Boolean>>
    fun getGroupPhotoList(params: Map<String, Any>): Flow<DataResult<List<GroupPhoto>>>
    fun getGroupPhotoPage(params: Map<String, Any>): Flow<DataResult<List<GroupPhoto>>>
    fun saveRalviLia(request: com.meta.box.data.model.editor.family.request.SaveRalviLiaRequest): Flow<DataResult<Any?>>
    fun shareLeCoinHelp(activityTemplateId: String, authorUuid: String): Flow<DataResult<Boolean>>
    suspend fun deleteAppraise(commentId: String): DataResult<Boolean>
    suspend fun deleteAppraiseReply(replyId: String): DataResult<Boolean>
    suspend fun clickLikeAppraise(commentId: String, isLike: Boolean): DataResult<Any?>

    // ---- welfare
    fun getWelfareCount(gameId: Long): Flow<DataResult<Int>>
    fun getWelfareGroups(gameId: Long): Flow<DataResult<List<WelfareGroupInfo>>>
    fun joinActivity(gameId: Long, activityId: String, verifyToken: String?): Flow<DataResult<WelfareJoinInfo>>
    fun checkCaptcha(activityId: String): Flow<DataResult<Boolean>>
    fun checkCaptcha(rotate: String?, token: String, position: String?): Flow<DataResult<String>>

    // ---- pay, privileges, coupons
    fun getRefundEntry(): Flow<DataResult<Boolean>>
    fun useLePwdCode(lePwdToken: String): Flow<DataResult<com.meta.box.data.model.lecode.LePwdCodeUseResult>>
    fun getPayChannels(): Flow<DataResult<PayChannelList>>
    fun getPaymentInfo(gameType: Int, realPrice: Int, gameId: String): Flow<DataResult<Any?>>
    fun getCouponList(leFen: Long, packageId: String?, needBuy: Boolean): Flow<DataResult<CouponResult>>
    fun getAllCouponList(point: Long, packageName: String?, needByCoupon: Boolean): Flow<DataResult<CouponResult>>
    fun receiveCoupon(gameId: String, gameType: String, cpOrderId: String, deliverInfo: String): Flow<DataResult<Any?>>
    /** Receives the coupon of couponToken. */
    fun receiveCoupon(couponToken: String): Flow<DataResult<com.meta.box.data.model.pay.CouponInfo>>
    fun receiveSuperCoupon(request: com.meta.box.data.model.game.ReceiveSuperCouponReq, deviceId: String): Flow<DataResult<Any?>>
    fun queryOrderStatus(userId: Long, orderId: String): Flow<DataResult<Any?>>
    fun rechargeLoop(payOrderId: String): Flow<DataResult<Boolean>>
    fun getRetentionCoupon(packageName: String, rechargeAmount: Long): Flow<DataResult<com.meta.box.data.model.pay.RetentionCoupon>>
    fun claimRetentionCoupon(couponToken: String): Flow<DataResult<com.meta.box.data.model.pay.ReceivedCouponResult>>
    fun getUserBalance(): Flow<DataResult<UserBalance>>
    fun getUserPrivilege(): Flow<DataResult<UserPrivilegeInfo>>
    fun getMemberInfo(request: MemberRequest): Flow<DataResult<List<MemberInfo>>>
    fun getUserAdPassCount(): Flow<DataResult<UserAdPassInfo>>
    fun reportAdFreeTimes(): Flow<DataResult<UserAdPassInfo>>

    fun reportAdAnalytic(body: com.meta.box.data.model.AdAnalyticQueryBody): Flow<DataResult<Any>>
    fun getAdFreeCouponCount(): Flow<DataResult<Int>>
    fun canGivenAdFreeCoupon(): Flow<DataResult<Any?>>
    fun getUserDressUp(): Flow<DataResult<UserDressUpInfo>>
    /** Whether the game splash ad is on for this user (data 1 = on). */
    fun splashAdStatus(): Flow<DataResult<Int>>
    suspend fun withdrawStatus(): DataResult<Boolean>
    /** Whether the recommend backend last labelled the user an adult. */
    val isAdultMode: Boolean
    fun fetchUserPrivilegeTags(): Flow<DataResult<List<Int>>>
    fun fetchLastOrderInfo(): Flow<DataResult<com.meta.box.data.model.LastOrderInfo>>
    fun fetchCustomerServiceConfig(): Flow<DataResult<com.meta.box.data.model.kefu.CustomerServiceConfig>>

    // ---- files, messages, IM (the IM calls act on the local IM store)
    suspend fun getOssToken(prefix: String, fileName: String, files: List<String>): DataResult<List<com.meta.box.data.model.OssToken>>
    suspend fun getUploadToken(sign: String): DataResult<com.meta.box.data.model.UploadTokenResult>
    suspend fun uploadFile(path: String): String?
    fun checkMessage(message: CheckMessage): Flow<DataResult<Boolean>>
    fun sendStrangerMessageFlow(uuid: String, gameId: String?, text: String, message: String): Flow<DataResult<Any?>>
    suspend fun getImInfo(): DataResult<ImInfo>
    suspend fun fetchUserInfo(uuid: String): MetaSimpleUserEntity?
    suspend fun fetchConversationList(
        timestamp: String?,
        pageSize: Int,
        filter: String?,
        callback: (PagingResult<List<MetaConversation>>) -> Unit,
    )
    suspend fun registerConversationCallback(type: Conversation.ConversationType, targetId: String, callback: (ImUpdate) -> Unit)
    suspend fun observeImUpdates(type: Conversation.ConversationType?, targetId: String?, isNotify: Boolean, callback: (ImUpdate) -> Unit)
    suspend fun clearConversation(type: Conversation.ConversationType, targetId: String, callback: (ImUpdate) -> Unit)
    suspend fun deleteMessages(type: Conversation.ConversationType, targetId: String, callback: (ImUpdate) -> Unit)

    // ---- parental mode
    suspend fun lockTag(params: Map<String, Long>): DataResult<String>
    suspend fun unLockTag(params: Map<String, Any>): DataResult<String>
    suspend fun unLockGame(params: Map<String, Any>): DataResult<String>
    suspend fun queryLockedGames(params: Map<String, com.google.gson.JsonArray>): DataResult<List<String>>
    suspend fun fetchGameLockStatus(params: Map<String, com.google.gson.JsonArray>): DataResult<List<String>>
    suspend fun queryLockedCategories(params: Map<String, com.google.gson.JsonArray>): DataResult<List<String>>
    suspend fun getGameCategoryTitle(): DataResult<List<com.meta.box.data.model.parental.GameCategoryInfo>>
    fun fetchLockHistory(params: Map<String, Any>): Flow<DataResult<com.meta.box.data.model.parental.GameManagerSearchHistoryListInfo>>
    fun getMyGameInfoFlow(): Flow<DataResult<List<MyGameInfoEntity>>>
    suspend fun fetchPlayedGames(page: Int): DataResult<ArrayList<com.meta.box.data.model.MyPlayedGame>?>?
    fun getMyGameListFlow(index: Int): Flow<List<MyGameInfoEntity>>
    fun searchGame(
        keyword: String,
        page: Int,
        sessionStartTime: String,
        brandModel: String,
        deviceBrand: String,
        deviceModel: String,
        osVersion: String,
    ): Flow<DataResult<SearchGameApiResult>>
    suspend fun queryParentalModel(): DataResult<com.meta.box.data.model.parental.ParentalModelQueryEntity>
    suspend fun openParentalModel(params: com.meta.box.data.model.parental.ParentModelParams): DataResult<Boolean>
    suspend fun closeParentalModel(params: com.meta.box.data.model.parental.ParentModelParams): DataResult<Boolean>
    suspend fun updateParentalModel(params: com.meta.box.data.model.parental.ParentModelParams): DataResult<Boolean>
    fun checkParentalModelPassword(params: com.meta.box.data.model.parental.ParentModelParams): Flow<DataResult<Boolean>>

    // ---- editor, UGC (more)
    fun getLabelGameSet(labelId: String, orderType: Int, lastOrderNum: Long?, minFileSize: Int?, maxFileSize: Int?): Flow<DataResult<com.meta.box.data.model.choice.LabelGameSetResult>>
    fun getLabelGameList(page: Int, labelId: String): Flow<DataResult<PagingApiResult<com.meta.box.data.model.choice.ChoiceGameInfo>>>
    fun fetchTemplates(pageIndex: Int, bizId: Int?): Flow<DataResult<ArrayList<com.meta.biz.ugc.model.EditorTemplate>?>>
    fun getCreationList(lastOrderId: String?): Flow<DataResult<UgcGameInfo>>
    fun fetchFormworkList(formworkCode: String?, page: Int): Flow<DataResult<com.meta.box.data.model.editor.FormworkList>>
    fun fetchFormworks(formworkCode: String?, page: Int): Flow<DataResult<com.meta.box.data.model.editor.FormworkList>>

    // ---- login, account binding (the flows emit the login states: StartState, LoginSuccessEvent, LoginFailedEvent, ...)
    fun accountPasswordSetWithVerify(account: String, password: String, verifyCode: String): Flow<app.result.StatefulBase>
    fun bindPhone(phone: String, smsCode: String): Flow<app.result.StatefulBase>
    fun changeNewPhone(oldPhone: String, newPhone: String, verifyCode: String): Flow<DataResult<com.meta.box.data.model.account.ChangePhone>>
    fun changePhone(phone: String, code: String): Flow<DataResult<Boolean>>
    fun codeLogin(phone: String, verifyCode: String): Flow<app.result.StatefulBase>
    fun guestLogin(): Flow<DataResult<com.meta.box.data.model.VisitorInfoApiResult>>
    fun loginByAccountAndPassword(account: String, password: String): Flow<app.result.StatefulBase>
    fun loginByQq(openId: String, accessToken: String): Flow<app.result.StatefulBase>
    fun loginByWx(wxCode: String): Flow<app.result.StatefulBase>
    fun loginByOneKey(token: String): Flow<app.result.StatefulBase>
    fun logout(): Flow<app.result.StatefulBase>
    fun qqBindInfo(openId: String, accessToken: String): Flow<app.result.StatefulBase>
    fun getWxBindInfo(wxCode: String): Flow<app.result.StatefulBase>
    fun registerByAccountAndPassword(account: String, password: String): Flow<app.result.StatefulBase>

    // ---- community, appraise, family match, rooms (more)
    fun addAppraiseReply(request: com.meta.box.data.model.appraise.AddAppraiseReplyRequest): Flow<DataResult<String>>
    fun addClickCount(circleId: String): Flow<DataResult<Boolean>>
    fun applyFamilyMatch(uuid: String): Flow<DataResult<Boolean>>
    fun agreeMatch(params: Map<String, Any>): Flow<DataResult<Boolean>>
    fun rejectMatch(params: Map<String, Any>): Flow<DataResult<Boolean>>
    fun changeFamily(request: com.meta.box.data.model.editor.family.request.ChangeFamilyRequest): Flow<DataResult<Boolean>>
    fun changeMatchState(matched: Boolean): Flow<DataResult<Boolean>>
    fun dismissCompanion(uuid: String?): Flow<DataResult<Boolean>>
    fun applyLogoff(): Flow<DataResult<Boolean>>
    fun deleteGameAppraise(commentId: String): Flow<DataResult<Boolean>>
    fun deleteGameAppraiseReply(replyId: String): Flow<DataResult<Boolean>>
    fun deleteUgcComment(commentId: String, gameId: String): Flow<DataResult<Boolean>>
    fun deleteZenvaDex(saveId: Long): Flow<DataResult<Boolean>>
    fun createGamePrivateRoom(gameId: Long, version: String, roomTitle: String?, allowJoin: Boolean, allowFriendJoin: Boolean): Flow<DataResult<com.meta.box.data.model.game.room.TSGameRoom>>
    fun searchGameRoom(roomId: String): Flow<DataResult<com.meta.box.data.model.game.room.TSGameRoom>>
    suspend fun getGamePrivateRoom(gameId: String, version: String): DataResult<com.meta.box.data.model.game.room.TSGameRoom>
    suspend fun getGameRoomListV2(gameId: Long, version: String, maxId: String, pageSize: Int): DataResult<com.meta.box.data.model.game.room.TSGameRoomList>
    fun updateRoomSetting(roomId: String, displayName: String, canJoin: Boolean, canJoinFriend: Boolean): Flow<DataResult<Any?>>
    fun getGamePrivateInfo(gameId: Long): Flow<DataResult<com.meta.box.data.model.game.GamePrivateInfo>>

    // ---- community: articles and their comments
    fun getArticleById(articleId: String): Flow<DataResult<com.meta.box.data.model.community.ArticleDetailBean>>
    fun deleteArticle(resId: String): Flow<DataResult<Boolean>>
    fun getCommentList(params: Map<String, String?>): Flow<DataResult<com.meta.box.data.model.community.ArticleCommentData>>
    fun loadArticleComments(params: Map<String, String?>): Flow<DataResult<com.meta.box.data.model.community.ArticleCommentData>>
    fun getCommentById(params: Map<String, String?>): Flow<DataResult<com.meta.box.data.model.community.PlayerComment>>
    fun commentComment(params: Map<String, String>): Flow<DataResult<String>>
    fun deleteComment(params: Map<String, Any>): Flow<DataResult<Boolean>>
    fun deleteReply(params: Map<String, Any>): Flow<DataResult<Boolean>>
    fun starComment(params: Map<String, String>): Flow<DataResult<Any?>>
    fun prireNixLike(params: Map<String, String>): Flow<DataResult<Any?>>

    // ---- UGC detail: comments (appraises) and replies
    fun getAppraiseDetail(commentId: String): Flow<DataResult<com.meta.box.data.model.appraise.GameAppraiseData>>
    fun getAppraiseReplyList(page: Int, commentId: String, targetReplyId: String?, withOpinion: Boolean): Flow<DataResult<com.meta.box.data.model.appraise.AppraiseReplyListResult>>
    fun likeComment(commentId: String, like: Boolean): Flow<DataResult<Any?>>
    fun likeReply(replyId: String, like: Boolean): Flow<DataResult<Boolean>>
    fun reportAppraise(id: String, report: app.util2.GameAppraiseReport): Flow<DataResult<Boolean>>
    fun setAppraiseTop(commentId: String, top: Boolean): Flow<DataResult<Boolean>>
    fun likeUgc(id: String): Flow<DataResult<Boolean>>
    fun unlikeUgc(id: String): Flow<DataResult<Boolean>>

    // ---- community: posting checks, circles
    fun getForbidStatus(): Flow<DataResult<com.meta.box.data.model.community.ForbidStatusBean>>
    fun getBlockList(prireNixId: String?, blockPower: Boolean): Flow<DataResult<List<com.meta.box.data.model.community.Block>?>>
    fun fetchPrireNixDetail(gameId: Long?, circleId: String?): Flow<DataResult<com.meta.box.data.model.community.PrireNixMainResult?>>
    fun getCircleArticles(gameId: Long?, circleId: String?, searchType: Int, newestType: Int, blockId: String?, page: Int): Flow<DataResult<List<com.meta.box.data.model.community.CircleArticleFeedInfo>?>>
    fun getPrireNixGameList(circleId: String): Flow<DataResult<List<com.meta.box.data.model.community.SimpleEvreTroInfo>?>>
    fun getFeatureBanStatus(): Flow<DataResult<com.meta.box.data.model.editor.UgcFeatureBanStatus>>
    fun evaluate(resId: String, target: Int): Flow<DataResult<Any?>>

    // ---- real name (more)
    suspend fun realNameCheck(name: String, idCard: String): DataResult<com.meta.box.data.model.realname.RealNameCheckResult>
    suspend fun saveRealName(name: String, idCard: String, extra: String?, packageName: String): DataResult<Any?>
    fun getRealNamePlatformReward(): Flow<DataResult<Any>>
    fun uploadRealNameUserBlock(list: List<com.meta.box.data.model.realname.RealNameUserBlockParams>): Flow<DataResult<Any>>

    // ---- search (more)
    /** The words the user searched, kept on the device (the latest last). */
    val searchHistoryKv: app.kv.SearchHistoryKv
    fun searchRelatedWords(keyword: String, timestamp: String, brandModel: String, brand: String, model: String, osVersion: String): Flow<DataResult<SearchGameApiResult>>
    fun hotSearchFlow(): Flow<DataResult<com.meta.box.data.model.search.SearchTagData>?>
    fun searchCircles(page: Int, keyword: String): Flow<DataResult<com.meta.box.data.model.home.CommunityCircleApiResult>>
    fun searchRelativeUgcGame(page: Int, keyword: String): Flow<DataResult<com.meta.box.data.model.game.ugc.SearchRelativeUgcGameResult>>
    suspend fun searchUgcGames(page: Int, keyword: String): DataResult<com.meta.box.data.model.game.ugc.SearchUgcGameResult>

    // ---- games: local table first, backend behind it
    suspend fun getGameInfoById(gameId: Long): DataResult<MetaAppInfoEntity>?
    fun getGameInfoByIdFlow(gameId: Long): Flow<DataResult<MetaAppInfoEntity>>
    fun getRatingFlow(gameId: Long): Flow<DataResult<com.meta.box.data.model.game.GameRating>>
    suspend fun getMetaAppInfo(gameId: Long): DataResult<MetaAppInfoEntity>?
    suspend fun updateMyGameInfo(info: MetaAppInfoEntity, percent: Float)
    suspend fun syncGameConfig(info: MetaAppInfoEntity)
    suspend fun updatePercent(packageName: String, percent: Float)

    // ---- start-up configuration, feedback, editor config
    fun fetchH5PageConfig(isMainProcess: Boolean, body: com.meta.box.data.model.H5PageConfigRequestBody): Flow<Collection<com.meta.box.data.model.H5PageConfigItem>>
    fun getFeedbackGroupInfo(): Flow<DataResult<com.meta.box.data.model.FeedbackGroupInfo>>
    fun getFeedbackItems(): Flow<DataResult<List<com.meta.box.data.model.feedback.FeedbackTypeItem>>>
    suspend fun submitFeedback(request: com.meta.box.data.model.feedback.FeedbackRequest): DataResult<Any>
    fun fetchGameToken(gameId: String, cacheToken: Boolean): Flow<DataResult<String>>

    // ---- account: password, verify codes, unbinding
    fun getLogoffSmsCode(phone: String): Flow<DataResult<Boolean>>
    /** Checks the code sent to the phone; success carries the sign code and the account. */
    fun getVerifyCode(phone: String, code: String): Flow<DataResult<Pair<String, String>>>
    fun getNewVerifyCode(phoneNumber: String, account: String, signCode: String): Flow<DataResult<Boolean>>
    /** Sends the code that binds a phone to the account. */
    fun requestCode(phone: String): Flow<DataResult<Boolean>>
    /** Confirms a login request scanned from a QR code, at the address the code carries. */
    suspend fun confirmLogin(url: String): DataResult<Any?>
    /** Makes the phone the one mobile points are paid with. */
    fun getRecentBoundInfo(phone: String): Flow<DataResult<Any>>
    fun getRecentBoundMobile(): Flow<DataResult<com.meta.box.data.model.pay.mobile.RecentBoundMobileInfo>>
    fun sendVerifyCode(phone: String): Flow<DataResult<Any>>
    fun getLoginPhoneCode(phone: String): Flow<DataResult<Boolean>>
    fun getQqUnbindFlow(): Flow<DataResult<Boolean>>
    fun wxUnBind(): Flow<DataResult<Boolean>>

    // ---- editor: templates, cloud saves, device
    fun fetchEditorTemplate(type: Long, gameCode: String): Flow<DataResult<com.meta.biz.ugc.model.EditorTemplate>>
    fun fetchZenvaDexList(lastSaveId: Long?): Flow<DataResult<com.meta.box.data.model.editor.EditorZenvaDexResult>>
    fun postDeviceInfo(info: com.meta.box.data.model.DeviceInfo): Flow<DataResult<Any?>>

    // ---- home feed (more)
    fun fetchHotGames(tagId: Long?, page: Int): Flow<DataResult<PagingApiResult<com.meta.box.data.model.choice.ChoiceGameInfo>>>
    fun getMixGamesCover(id: Long): Flow<DataResult<com.meta.box.data.model.MixGamesCover>>

    // ---- home feed: the recommend list (first page)
    /** The load step of the tab's feed (its page id in the feed reports): a refresh starts it over at 1. */
    fun getRecommendLoadStep(tabId: String): Int
    /** The load step of the tab's next page: one more than the last. */
    fun getLoadStep(tabId: String): Int
    /**
     * The request count the floating-ball game feed sends with each page (FloatingGamesRefresh):
     * the tab's load step, as the home feed counts it.
     */
    fun getRequestCount(tabId: String): Int = getLoadStep(tabId)
    fun recommendFeedFlow(
        page: Int,
        limit: Int,
        timeStamp: Long,
        sceneId: Int,
        typeId: Int,
        params: Map<String, String>,
        version: Boolean,
    ): Flow<DataResult<com.meta.box.data.model.recommend.RecommendGamesApiResult>>
    fun defaultRecommendFeedFlow(
        page: Int,
        loadType: Int,
        interval: Long,
        loadScene: Int,
        type: Int,
        ignoreIds: Map<String, String>,
        isUnknownUser: Boolean,
    ): Flow<DataResult<com.meta.box.data.model.recommend.RecommendGamesApiResult>>

    // ---- subscribed games, tasks
    /** One page of the user's subscribed games, as the choice lists show them. */
    fun fetchSubscribedGames(pageSize: Int, page: Int): Flow<DataResult<ChoiceGameListApiResult>>
    /** One page (from 1) of the home subscribe tab. */
    fun fetchHomeSubscribe(page: Int): Flow<DataResult<com.meta.box.data.model.choice.HomeSubscribeApiResult>>
    fun deleteSubscribedGames(gameIds: List<String>): Flow<DataResult<Boolean>>
    fun finishMotivationTask(request: com.meta.box.data.model.task.MotivationTaskFinishRequest): Flow<DataResult<Boolean>>

    // ---- share, family photo match
    fun getAppShareLeCoinInfo(): Flow<DataResult<com.meta.box.data.model.share.ShareLeCoinInfo>>
    fun getMatchState(): Flow<DataResult<Boolean>>

    // ---- community: replies, user homepage
    fun getReplyList(params: Map<String, String?>): Flow<DataResult<List<com.meta.box.data.model.community.Reply>>>
    fun getHomepageDetail(homepageId: String): Flow<DataResult<com.meta.box.data.model.community.TelleVioInfo>>

    // ---- UGC lists (more)
    fun getUgcRecentPlayList(page: Int): Flow<UgcRecentPlayNetResult>
    suspend fun getEditorLocalStatus(ids: List<String>): DataResult<com.meta.box.data.model.editor.EditorLocalStatusInfo>

    // ---- pay: orders, tips, discounts, mobile points
    /** Creates the order, then asks the pay channel to pay it. */
    fun placeOrder(payChannel: Int, orderInfo: com.meta.box.data.model.pay.TakeOrderInfo): Flow<DataResult<com.meta.box.data.model.pay.PayResultEntity>>
    fun takeOrderV3(takeOrderParams: com.meta.box.data.model.pay.TakeOrderParams, payChannel: Int, mobilePointsParam: com.meta.box.data.model.pay.mobile.MobilePointsParam?): Flow<DataResult<com.meta.box.data.model.pay.PayResultEntity>>
    /** The extra-buy offer shown on the pay page. */
    suspend fun getValviRexInfo(gearId: Int, appId: String, sessionKey: String): DataResult<com.meta.box.data.model.pay.ValviRexInfo>
    /** The pay channels of a game; metaAppId names the game by its package when appId is not known. */
    fun getPayChannels(apkPackageName: String, payChannel: String?, metaAppId: String, appId: String?): Flow<DataResult<PayChannelList>>
    fun getRecommendCoupons(gameId: String, packageName: String): Flow<DataResult<com.meta.box.data.model.coupon.RecommendCoupon>>
    fun takeOrder(info: com.meta.box.data.model.pay.TakeOrderInfo): Flow<DataResult<com.meta.box.data.model.pay.TakeOrderResult>>
    /** Pays a taken order from the LeCoin balance. */
    fun placeLeCoinOrder(result: DataResult<com.meta.box.data.model.pay.TakeOrderResult>): Flow<DataResult<com.meta.box.data.model.pay.TakeOrderResult>>
    fun closeOrder(orderId: String): Flow<DataResult<Any?>>
    fun getPaymentTips(): Flow<DataResult<com.meta.box.data.model.pay.PaymentTips>>
    fun getPaymentDiscount(info: com.meta.box.data.model.pay.PaymentDiscountInfo): Flow<DataResult<com.meta.box.data.model.pay.PaymentDiscountResult>>
    fun queryMobilePoints(body: com.meta.box.data.model.pay.mobile.MobilePointsBody): Flow<DataResult<com.meta.box.data.model.pay.mobile.MobilePointsInfo>>
    fun sendMobilePointsOrderMsg(body: com.meta.box.data.model.pay.mobile.MobilePointsOrderMsgBody): Flow<DataResult<Any>>
    fun confirmMobilePointsOrder(body: com.meta.box.data.model.pay.mobile.MobilePointsOrderConfirmBody): Flow<DataResult<Any>>
    fun getGameRechargeLog(): Flow<DataResult<com.meta.box.data.model.pay.GameRechargeLog>>

    // ---- game detail: the games swiped through after a game (first page, next pages)
    fun getGameList(gameId: Long, pkgName: String, userPlatform: Int, sort: Int, remoteVersionForUpdate: Long, pageSize: Int, searchText: String): Flow<DataResult<com.meta.box.data.model.game.GameInOutResult>>
    fun getGameInOutList(gameId: Long, packageName: String, pageIndex: Int, pageSize: Int, startTime: Long, source: Int, way: String?): Flow<DataResult<com.meta.box.data.model.game.GameInOutResult>>

    // ---- friends, in-game ban
    suspend fun getFriendInfo(uuid: String, p1: Boolean): DataResult<com.meta.box.biz.friend.model.FriendInfo>
    suspend fun fetchFriends(): DataResult<List<com.meta.box.biz.friend.model.FriendInfo>>
    fun queryUserBannedByGameId(gameId: Long): Flow<DataResult<Int?>>

    // ---- creator center (a call the screen runs and gets the data of, or an error)
    fun fetchCreatorCenter(): suspend () -> com.meta.box.data.model.editor.UgcCreatorCenter

    // ---- UGC publish, share help
    fun publishArchived(auditId: Long): Flow<DataResult<Any?>>
    fun getClipData(clipText: String): Flow<DataResult<com.meta.box.data.model.share.ShareLeCoinHelpInfo>>

    // ---- game update patches
    fun requestFlow(newMd5: String?, oldMd5: String, compressMethod: String, supportCompresses: List<String>): Flow<DataResult<com.meta.box.data.model.game.CalriVioInfo>>

    // ---- family match, group photo, homepage like
    fun getFamilyMemberList(familyId: String): Flow<DataResult<ArrayList<com.meta.box.data.model.editor.family.Member>>>
    /** Likes the homepage homepageId, as the user uuid. */
    fun likeHomepage(uuid: String, homepageId: String): Flow<DataResult<Any?>>
    fun likePhoto(photoId: String): Flow<DataResult<Any?>>
    fun unlikePhoto(photoId: String): Flow<DataResult<Any?>>

    // ---- editor tab, start-up: disaster notice, plaza banner, engine version, cps shop, captcha
    fun fetchDisaster(): Flow<DataResult<com.meta.box.data.model.DisasterInfo>>
    fun getPlazaBanner(): Flow<DataResult<TTaiConfig>>
    suspend fun checkMwVersion(version: String): DataResult<String>
    suspend fun getCpsInfo(): DataResult<com.meta.box.data.model.cps.CpsInfoResponse>
    fun getCaptcha(token: String): Flow<DataResult<com.meta.box.data.model.captcha.CaptchaInfo>>

    // ---- in-game (MGS): a player's card
    fun fetchUserCard(packageName: String, uuid: String): Flow<DataResult<com.meta.biz.mgs.data.model.MgsPlayerInfo>>

    // ---- TS content page, UGC works
    fun getTsContentPage(page: Int, pageSize: Int = 20): Flow<DataResult<PagingApiResult<com.meta.box.data.model.home.TsContentInfo>>>
    /** The check runs when the returned call is run; it throws with the backend's message on failure. */
    fun getUgcWorkStatus(ugcId: Long, activityName: String): suspend () -> com.meta.box.data.model.editor.UgcWorkStatus
    suspend fun getUgcGamesByIds(ids: List<String>): DataResult<UgcGameInfo>

    // ---- editor: the published id of a local draft's package
    fun getIdByPackageName(packageName: String): Flow<DataResult<String>>

    // ---- game detail: how often the page of a package was entered
    /** Times the detail page of packageName was entered, this entry included. */
    fun getGamePkgCount(packageName: String): Int
    /** Times the quit feedback tip of eventKey was shown on the day date, and on that day in all. */
    fun getTipCount(eventKey: String, date: String): DataResult<Int>
    fun setTipCount(count: Int, eventKey: String, date: String)
    fun getTotalTipCount(date: String): DataResult<Int>
    fun setTotalTipCount(count: Int, date: String)

    // ---- in-game (MGS) launch: TS type, game info, room status
    suspend fun getTsTypeInfo(gameId: String): DataResult<com.meta.box.data.model.editor.TSTypeInfo>
    suspend fun getGameInfoByGameId(gameId: String): DataResult<MetaAppInfoEntity>
    fun getRoomStatusParam(gameId: String, map: Map<String, String>): Flow<DataResult<String>>
    fun getGameRoomStatus(roomId: String, param: String?): Flow<DataResult<com.meta.box.data.model.game.GameRoomStatus>>

    // ---- profile: the province and city list
    fun fetchProvinceCityList(): Flow<ArrayList<com.meta.box.data.model.community.CityJsonBean>?>

    // ---- creator center: the apply status, the content config
    fun fetchCreatorApply(): suspend () -> com.meta.box.data.model.editor.UgcCreatorApply
    fun fetchCreatorContentConfig(): suspend () -> TTaiConfig
    /** One page of the account's works with their counts (the first page also the sums), after the work of [orderId]. */
    fun fetchCreatorStatistics(orderId: String?): suspend () -> com.meta.box.data.model.editor.UgcCreatorStatisticsPage

    companion object {
        /**
         * One page of the recommend feed for the floating-ball game list (FloatingGamesRefresh /
         * FloatingGamesLoadMore): [size] and [filterId] go where the home feed's refresh and
         * load-more (app.home RefreshDataContinuation, LoadMoreCoroutine) pass theirs, with type 0,
         * no extra params and no version flag, as the home load-more does.
         */
        fun getRecommendGames(
            repository: MetaApiService,
            page: Int,
            size: Int,
            filterId: Long,
            reqCount: Int,
        ): Flow<DataResult<com.meta.box.data.model.recommend.RecommendGamesApiResult>> =
            repository.recommendFeedFlow(page, size, filterId, reqCount, 0, emptyMap(), false)
    }
}
