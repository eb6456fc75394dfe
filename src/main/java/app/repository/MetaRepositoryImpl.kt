package app.repository

import app.repository.getQrResultByUrl as qrResultByUrl
import com.meta.box.data.model.LastOrderInfo
import com.meta.box.data.model.kefu.CustomerServiceConfig
import app.api.ApiService
import app.dao.CacheDao
import app.dao.DiskCache
import app.dao.MetaAppDao
import app.dao.MyGameDao
import app.dao.RecentUgcGameDao
import app.dao.SimpleUserDao
import app.data.api.MetaApiService
import app.db.entity.LegacyUserInfoEntity
import app.kv.MetaKVStore
import app.userdb.UserMetaDao
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.box.data.base.ApiResult
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.repository.emitCityJson
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.local.AppDatabase
import com.meta.box.data.model.AttentionCircleResult
import com.meta.box.data.model.DataRelayApiResult
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.MetaRecentUgcGameEntity
import com.meta.box.data.model.MetaSimpleUserEntity
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.MyGameInfoEntity
import com.meta.box.data.model.OssToken
import com.meta.box.data.model.OssTokenReq
import com.meta.box.data.model.UpdateInfo
import com.meta.box.data.model.ValvoLorInfo
import com.meta.box.data.model.account.AccountPasswordResult
import com.meta.box.data.model.account.PrivacySwitch
import com.meta.box.data.model.appraise.GameAppraiseRequest
import com.meta.box.data.model.appraise.GameAppraiseResult
import com.meta.box.data.model.appraise.UserMuteStatus
import com.meta.box.data.model.archived.ArchivedMainInfo
import com.meta.box.data.model.archived.ArchivedTabs
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceCircleListResult
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.ChoiceGameListApiResult
import com.meta.box.data.model.choice.GameLabelInfo
import com.meta.box.data.model.choice.GameSubscribedInfo
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.community.OperationList
import com.meta.box.data.model.community.SearchGameResult
import com.meta.box.data.model.community.UserFansResult
import com.meta.box.data.model.community.UserProfileInfo
import com.meta.box.data.model.controller.ControllerConfigResult
import com.meta.box.data.model.controller.ControllerQueryParams
import com.meta.box.data.model.conversation.CheckMessage
import com.meta.box.data.model.coupon.RecommendCoupon
import com.meta.box.data.model.editor.CloudSpaceInfo
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.data.model.editor.family.FamilyMatchNpcList
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.data.model.editor.family.GroupPhoto
import com.meta.box.data.model.editor.family.MyBrataVelResult
import com.meta.box.data.model.editor.family.MyFamilyInfo
import com.meta.box.data.model.editor.family.request.SaveRalviLiaRequest
import com.meta.box.data.model.game.ComplianceGameInfo
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.ReceiveSuperCouponReq
import com.meta.box.data.model.game.RecQuameNixCommonParams
import com.meta.box.data.model.game.share.RelayData
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.game.share.ShareCircleSearchList
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import com.meta.box.data.model.game.ugc.UgcRecentPlayNetResult
import com.meta.box.data.model.gametag.DetailTagGameList
import com.meta.box.data.model.gametag.TagGameListResult
import com.meta.box.data.model.home.CommunityCircleApiResult
import com.meta.box.data.model.home.DradeTixInfo
import com.meta.box.data.model.home.friend.FriendPlayedGame
import com.meta.box.data.model.im.FriendSearchInfo
import com.meta.box.data.model.im.ImInfo
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.data.model.im.ImUpdateType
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
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.rank.RankGameListApiResult
import com.meta.box.data.model.rank.RankInfo
import com.meta.box.data.model.realname.RealNameAutoInfo
import com.meta.box.data.model.realname.RealNameConfig
import com.meta.box.data.model.realname.RealNameSkinVip
import com.meta.box.data.model.realname.RealNameSurplusGameTime
import com.meta.box.data.model.realname.RealnamePackageResult
import com.meta.box.data.model.ThirdPlatformAuthParameterResult
import com.meta.box.data.model.recommend.RecommendGamesApiResult
import com.meta.box.data.model.recommend.tag.RecommendTagListApiResult
import com.meta.box.data.model.search.SearchGameApiResult
import com.meta.box.data.model.subscribe.SubscribeDetailResult
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.data.model.welfare.WelfareGroupInfo
import com.meta.box.data.model.welfare.WelfareJoinInfo
import com.google.gson.JsonArray
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.model.MyGameListApiResult
import com.meta.box.data.model.choice.LabelGameSetBody
import com.meta.box.data.model.choice.LabelGameSetResult
import com.meta.box.data.model.editor.FormworkList
import com.meta.box.data.model.parental.GameCategoryInfo
import com.meta.box.data.model.parental.GameManagerSearchHistoryListInfo
import com.meta.box.data.model.parental.ParentModelParams
import com.meta.box.data.model.parental.ParentalModelQueryEntity
import app.result.StatefulBase
import com.meta.box.data.model.VisitorInfoApiResult
import com.meta.box.data.model.account.ChangePhone
import com.meta.box.data.model.appraise.AddAppraiseReplyRequest
import com.meta.box.data.model.editor.family.request.ChangeFamilyRequest
import com.meta.box.data.model.game.GamePrivateInfo
import com.meta.box.data.model.game.room.TSGameRoom
import com.meta.box.data.model.game.room.TSGameRoomList
import com.meta.box.data.model.community.ArticleCommentData
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.data.model.community.PlayerComment
import app.util2.GameAppraiseReport
import com.meta.box.data.model.appraise.AppraiseReplyListRequest
import com.meta.box.data.model.appraise.AppraiseReplyListResult
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.data.model.archived.LikeRequestInfo
import com.meta.box.data.model.community.Block
import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.data.model.editor.UgcFeatureBanStatus
import com.meta.box.data.model.game.ugc.SearchRelativeUgcGameResult
import com.meta.box.data.model.game.ugc.SearchUgcGameResult
import com.meta.box.data.model.realname.RealNameCardNoName
import com.meta.box.data.model.realname.RealNameCheckEncryptBody
import com.meta.box.data.model.realname.RealNameCheckResult
import com.meta.box.data.model.search.SearchTagData
import kotlin.jvm.internal.Ref.ObjectRef
import com.meta.box.data.model.FeedbackGroupInfo
import com.meta.box.data.model.H5PageConfigItem
import com.meta.box.data.model.H5PageConfigRequestBody
import com.meta.box.data.model.feedback.FeedbackRequest
import com.meta.box.data.model.feedback.FeedbackTypeItem
import com.meta.box.data.repository.feedbackGroupInfoFlow
import com.meta.box.data.repository.h5PageConfigFlow
import com.meta.box.data.repository.requestGameTokenFlow
import app.result.LoginFailedEvent
import app.result.LoginSuccessEvent
import app.result.StartState
import com.meta.box.data.model.auth.OauthLoginInfo
import com.meta.box.data.model.DeviceInfo
import com.meta.box.data.model.editor.EditorZenvaDexResult
import com.meta.box.data.model.MixGamesCover
import com.meta.box.data.repository.RecommendRepository
import com.meta.box.data.model.task.MotivationTaskFinishRequest
import com.meta.box.data.model.share.ShareLeCoinInfo
import com.meta.box.data.model.community.Reply
import com.meta.box.data.model.community.TelleVioInfo
import com.meta.box.data.model.editor.EditorLocalStatusInfo
import com.meta.box.data.model.pay.PaymentDiscountInfo
import com.meta.box.data.model.pay.PaymentDiscountResult
import com.meta.box.data.model.pay.PaymentTips
import com.meta.box.data.model.pay.TakeOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import com.meta.box.data.model.pay.mobile.MobilePointsBody
import com.meta.box.data.model.pay.mobile.MobilePointsInfo
import com.meta.box.data.model.pay.mobile.MobilePointsOrderConfirmBody
import com.meta.box.data.model.pay.mobile.MobilePointsOrderMsgBody
import com.meta.box.data.model.pay.GameRechargeLog
import com.meta.box.biz.friend.model.FriendInfo
import app.friend.FriendBiz
import app.friend.refreshFriendList
import com.meta.box.data.model.editor.UgcCreatorCenter
import com.meta.box.data.model.share.ShareLeCoinHelpInfo
import com.meta.box.data.model.game.CalriVioInfo
import com.meta.box.data.model.game.GameInOutResult
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import friend.FriendLocalRepository
import repository.GameRepository

/**
 * MetaApiService as the app runs it (built by app.di2's DatabaseRepositoryDefinition). The calls
 * are spread over the sub-repositories below, as the call classes of this package expect; each
 * method runs one of those call classes, or the API call itself through DataSource2, or reads
 * and writes the local stores (account, games, IM).
 */
class MetaRepositoryImpl(
    val metaApi: ApiService,
    val metaKV: MetaKVStore,
    val db: AppDatabase,
    val userDao: UserMetaDao,
    val metaAppInfoDao: MetaAppDao,
    val metaMyGameDao: MyGameDao,
    val metaRecentUgcGameDao: RecentUgcGameDao,
    val cache: DiskCache,
    val deviceInteractor: DeviceInfoProvider,
    val simpleUserDao: SimpleUserDao,
    val cacheDao: CacheDao,
) : MetaApiService {

    val api: ApiService get() = metaApi

    val userRepository = UserRepository(metaApi, metaKV, userDao)
    val gameRepository = GameRepository(metaApi, metaAppInfoDao, metaMyGameDao, metaRecentUgcGameDao, db, metaKV, cache)
    val imRepository = ImRepository(metaApi, db, simpleUserDao)
    val metaAppInfoRepo = MetaAppInfoRepo(metaApi, metaAppInfoDao)
    val mgsRepository = MgsRepository(metaApi, metaKV, metaAppInfoDao, metaMyGameDao)
    val editorServices = EditorServices(metaApi, cache, metaKV)
    val communityRepository = CommunityRepository(metaApi)
    val ralviLiaRepository = RalviLiaRepository(metaApi)
    val payRepository = PayRepository(metaApi, metaAppInfoRepo)
    val talvoLorRepository = TalvoLorRepository(metaApi)
    val editorRepository = EditorRepository(metaApi, metaKV)
    val userPrivilegeRepository = UserPrivilegeRepository(metaApi)
    val gameAppraiseRepository = GameAppraiseRepository(metaApi)
    val gameEventRoomRepository = GameEventRoomRepository(metaApi)
    val shareRepository = ShareRepository(metaApi)
    val tsRepository = TSRepository(metaApi, cacheDao)
    val searchRepository = SearchRepository(metaApi, metaKV)
    val gameWelfareRepository = GameWelfareRepository(metaApi)
    val friendRepository = FriendRepository(metaApi)
    val metaApiHolder = MetaApiHolder(metaApi)
    val metaApiKvHolder = MetaApiKvHolder(metaApi, metaKV)
    val metaInteractorRepo = MetaInteractorRepo(metaApi, metaKV)
    val metaFileUploader = MetaFileUploader(metaApi, metaKV)
    val miscRepository = MiscRepository(metaApi)

    /**
     * Runs a call class that emits into a collector typed as loosely as it was compiled; the
     * values it emits are the DataResults of the API type named by the method.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> emitting(block: suspend (FlowCollector<Any?>) -> Unit): Flow<T> =
        flow<Any?> { block(this) } as Flow<T>

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> request(block: suspend () -> ApiResult<*>): DataResult<T> =
        DataSource2.getDataResult(block) as DataResult<T>

    private fun <T> requestFlow(block: suspend () -> ApiResult<*>): Flow<DataResult<T>> =
        flow { emit(request<T>(block)) }

    // ---- account, login, user

    override fun fetchMetaUserInfo(): Flow<DataResult<MetaUserInfo?>> = flow { MetaUserInfoFetch(userRepository) }

    override fun refreshToken(): Flow<DataResult<Any?>> = emitting { RefreshTokenFlow(this).collect(it) }

    override suspend fun getLastLoginInfo(): DataResult<LoginInfoV2> = LastLoginInfoFetch(userRepository).fetch()

    /** The user is kept as JSON in the account store, where AccountInteractor reads it back, with its uuid (clearUserInfo clears both). */
    override suspend fun saveMetaUserInfo(metaUserInfo: MetaUserInfo) {
        metaKV.accountStore.uuid = metaUserInfo.uuid ?: ""
        metaKV.accountStore.userInfo = GsonUtil.gson.toJson(metaUserInfo)
    }

    // The DAO is a Java interface in the suspend calling form (a Continuation last), which Kotlin calls as suspend functions.
    override suspend fun queryLegacyUserInfo(): LegacyUserInfoEntity? = userDao.queryUsers()

    override suspend fun deleteLegacyUserInfo(entity: LegacyUserInfoEntity) {
        userDao.delete(entity)
    }

    override fun verifyPhoneCode(phone: String, code: String): Flow<DataResult<AccountPasswordResult>> =
        emitting { PhoneCodeVerifyFlow(userRepository, phone, code).invoke(it) }

    override fun findPhoneCode(phone: String): Flow<DataResult<Boolean>> =
        emitting { AccountPasswordFindPhoneCodeLambda(userRepository, phone).invoke(it) }

    override fun checkBindPhone(metaNumber: String): Flow<DataResult<com.meta.box.data.model.MetaNumberBindPhoneResult>> =
        emitting { CheckMetaNumberBindPhoneFlow(userRepository, metaNumber).invoke(it) }

    override fun setAccountPassword(account: String, password: String): Flow<StatefulBase> =
        emitting { AccountPasswordSetFetcher(userRepository, password, account).collect(it) }

    override fun queryLogoffStatus(): Flow<DataResult<Long>> = LogoffStatusFlow(userRepository).asFlow()

    override fun cancelLogoff(): Flow<DataResult<Boolean>> = requestFlow { metaApi.cancelLogoff() }

    override fun verifyPhoneSmsCode(phone: String, smsCode: String): Flow<DataResult<Boolean?>> =
        emitting { c -> verifyLogoffSmsCodeFlow(userRepository, phone, smsCode).collect { c.emit(it) } }

    override suspend fun getPrivacySwitch(): DataResult<PrivacySwitch> =
        request { PrivacySwitchFetch(userRepository)() }

    override suspend fun savePrivacySwitch(followerShowSwitch: Boolean, recentGamePlayShowSwitch: Boolean): DataResult<Any?> =
        request { userRepository.privacySwitchRequest(followerShowSwitch, recentGamePlayShowSwitch) }

    override fun followUser(uuid: String, source: String?, isFollow: Boolean): Flow<DataResult<Boolean?>> =
        flow { UpdateFollowSuspendLambda(isFollow, source, communityRepository, uuid) }

    override fun updateUserProfile(info: UserProfileInfo): Flow<DataResult<String>> =
        emitting { UpdateUserProfileFlow(communityRepository, info).collect(it) }

    override suspend fun loadUserFansList(uuid: String, page: Int, isOther: Boolean): DataResult<UserFansResult> =
        request { FansListFetchAction(communityRepository, uuid, (page - 1) * PAGE_SIZE, PAGE_SIZE)() }

    override suspend fun loadUserFollowList(uuid: String, page: Int, isOther: Boolean): DataResult<UserFansResult> =
        emitting<DataResult<UserFansResult>> {
            CommunityFollowListFetcher(page, PAGE_SIZE, communityRepository, uuid).invoke(it)
        }.first()

    override fun searchFriend(keyword: String, page: Int): Flow<DataResult<PagingApiResult<FriendSearchInfo>>> =
        flow { FriendSearchFetcher(page, PAGE_SIZE, friendRepository, keyword).invoke(this) }

    override fun qrCodeFlow(): Flow<DataResult<String>> =
        emitting { c -> FriendQrCodeFetch(FriendLocalRepository(metaApi, metaKV)).getQrCode().collect { c.emit(it) } }

    override fun getQrResultByUrl(code: String): Flow<DataResult<com.meta.box.data.model.QrResult>> = qrResultByUrl(code)

    override fun getUserMuteStatus(uuid: String): Flow<DataResult<UserMuteStatus>> =
        emitting { MuteStatusCoroutine(gameAppraiseRepository, uuid)(it) }

    override suspend fun getRecentPlayGameList(uuid: String, page: Int): DataResult<List<MyGameInfoEntity>> =
        request { RecentGameListFetchBlock(gameRepository, page, PAGE_SIZE, uuid)() }

    override suspend fun getFriendPlayedGames(page: Int, size: Int): DataResult<List<FriendPlayedGame>> =
        request { FriendPlayedGameContinuation(this, page, size)() }

    // ---- real name

    override fun checkRealName(name: String, number: String): Flow<DataResult<Boolean>> =
        emitting { RealNameCheckCoroutine(userRepository, name, number).collect(it) }

    override fun clearRealName(name: String, number: String): Flow<DataResult<Any?>> =
        requestFlow { metaApi.clearRealName(mapOf("name" to name, "cardNo" to number)) }

    override suspend fun getRealNameAutoInfo(): DataResult<RealNameAutoInfo> =
        request { RealNameDetailFetcher(userRepository)() }

    override suspend fun realNameDetail(): DataResult<RealNameAutoInfo> = getRealNameAutoInfo()

    /** The real-name dialog texts for [from] (a game, or none); one result is emitted. */
    override fun getRealNameConfig(from: String?): Flow<DataResult<RealNameConfig>> =
        emitting { RealNameConfigJobImpl(userRepository, from.orEmpty()).execute(it) }

    override fun getRealNamePackages(): Flow<DataResult<RealnamePackageResult>> = getRealnamePackages()

    override suspend fun getRealNameSkinVip(gameId: Long): DataResult<RealNameSkinVip> =
        request { RealNameSkinVipContinuation(this, gameId)() }

    override suspend fun getRealNameSurplusGameTime(gameId: Long, packageName: String?): DataResult<RealNameSurplusGameTime> =
        request { RealNameSurplusTimeQuery(this, gameId, packageName.orEmpty())() }

    override fun fetchIdentifyParentHelp(params: Map<String, String>): Flow<DataResult<com.meta.box.data.model.realname.IdentifyParentHelp>> =
        emitting { with(CreateShareCardFlow(this, params)) { it.invoke() } }

    override suspend fun getComplianceGameInfo(gameId: Long, packageName: String): DataResult<ComplianceGameInfo> =
        request { metaApi.getComplianceGameInfo(gameId, packageName) }

    override fun getThirdPlatformAuthParameter(): Flow<DataResult<ThirdPlatformAuthParameterResult>> =
        emitting { ThirdPlatformAuthParameterCollector(userRepository, "").collect(it) }

    override fun sendThirdPlatformAuthInfo(params: Map<String, String>): Flow<DataResult<Any?>> =
        emitting { c -> userRepository.sendThirdPlatformAuthResult(params).collect { c.emit(it) } }

    // ---- games

    override suspend fun fetchGameInfoById(gameId: Long): DataResult<MetaAppInfoEntity> = gameRepository.getGameById(gameId)

    override suspend fun fetchById(gameId: String): DataResult<MetaAppInfoEntity> =
        gameRepository.getGameById(gameId.toLongOrNull() ?: 0L)

    override suspend fun fetchByPackageName(packageName: String): MetaAppInfoEntity? =
        gameRepository.getGameInfoCache(packageName)?.data

    /** The local game table first, then the backend by package name. */
    override suspend fun fetchByPackageNameFallback(packageName: String): MetaAppInfoEntity? =
        fetchByPackageName(packageName) ?: mgsRepository.getMgsGameInfoByGameId(mgsRepository.findGameIdByPackage(packageName).orEmpty())

    override suspend fun getAppInfo(packageName: String): MetaAppInfoEntity? = fetchByPackageName(packageName)

    override suspend fun getGameInfoByPackageName(packageName: String): DataResult<MetaAppInfoEntity>? =
        gameRepository.getGameInfoCache(packageName)

    /** The circle game card (score and tags) of a game, keyed by its id. */
    override suspend fun getGameCardInfo(gameId: String): DataResult<com.meta.box.data.model.community.EvreTroCardInfo> = request { EvreTroCardQuery(communityRepository, gameId)() }

    override fun getSubscribeDetail(gameId: Long): Flow<DataResult<SubscribeDetailResult>> =
        emitting { GetSubscribeDetailFlow(metaApiHolder, gameId).invoke(it) }

    override fun getAppraiseList(request: GameAppraiseRequest): Flow<DataResult<GameAppraiseResult>> =
        emitting { AppraisesQueryCollector(gameAppraiseRepository, request).collect(it) }

    /** The appraise the user [uid] gave the game, as a one-item page. */
    override fun getUserAppraise(uid: String, gameId: Long): Flow<DataResult<GameAppraiseResult>> =
        requestFlow { metaApi.queryAppraiseByUid(com.meta.box.data.model.appraise.FindAppraiseRequest(otherUid = uid, moduleContentId = gameId.toString())) }

    override fun getGameExtraInfo(gameId: Long): Flow<DataResult<com.meta.box.data.model.game.GameExtraInfo?>> =
        emitting { c -> gameRepository.getGameExtraInfo(gameId).collect { c.emit(it) } }

    override fun getOperationList(gameId: String): Flow<DataResult<OperationList>> =
        emitting { GameDetailOperationInfoLambda(communityRepository, gameId, "", 1, PAGE_SIZE).invoke(it) }

    override fun getUniOperationConfig(operatingPosition: Int, scopeCode: String): Flow<DataResult<List<RalroVikConfig>>> =
        emitting { with(UniOperationConfigFlow(operatingPosition, MetaDataSource(metaApi, metaKV), scopeCode)) { it.invoke() } }

    override fun getTsRecommendGameList(gameId: Long): Flow<DataResult<DetailTagGameList>> =
        emitting { DetailTagGameContinuation(gameRepository, gameId)(it) }

    override fun getTsRecommendList(gameId: Long): Flow<DataResult<DetailTagGameList>> = getTsRecommendGameList(gameId)

    override fun getTagGameList(tagId: Long, page: Long): Flow<DataResult<TagGameListResult>> =
        emitting { TagGameListFlow(tagId, page, gameRepository).collect(it) }

    override fun getAllGameLabel(): Flow<DataResult<List<GameLabelInfo>>> = emitting { AllGameLabelSuspend(metaApiHolder)(it) }

    override fun fetchChoiceGames(resourceId: String, page: Int): Flow<DataResult<ChoiceGameListApiResult>> =
        requestFlow { metaApi.getChoiceGameListByCardId(resourceId, 0, page) }

    override fun getChoiceCardList(page: Int): Flow<DataResult<com.meta.box.data.model.choice.ChoiceCardListApiResult>> =
        emitting { ChoiceCardListFetch(talvoLorRepository, page, PAGE_SIZE)(it) }

    override fun getCardGameList(cardId: String, page: Int): Flow<DataResult<ChoiceGameListApiResult>> =
        emitting { it.collectChoiceGameList(talvoLorRepository, cardId, 0, page) }

    override fun getTopBannerGameList(cardId: String, tagId: String?, page: Int): Flow<DataResult<ChoiceGameListApiResult>> =
        emitting { it.collectChoiceGameList(talvoLorRepository, cardId, 18, page, tagId) }

    override fun getRankTabs(): Flow<DataResult<List<RankInfo>?>> = requestFlow { metaApi.getRankTags() }

    override fun getRankList(rankId: String, action: Int): Flow<DataResult<RankGameListApiResult?>> =
        emitting { TalvoLorRankGamesFetcher(talvoLorRepository, rankId, action, PAGE_SIZE).collect(it) }

    override suspend fun getRecommendGames(): DataResult<RecommendGamesApiResult> =
        request { metaApi.getRecommendGamesBackup() }

    override fun getRelatedWords(
        keyword: String,
        appVersionCode: String,
        channelId: String,
        deviceBrand: String,
        deviceModel: String,
        deviceId: String,
    ): Flow<DataResult<SearchGameApiResult>> = requestFlow {
        metaApi.getParentalRelatedWords(keyword, appVersionCode, channelId, deviceBrand, deviceModel, deviceId)
    }

    override suspend fun searchGames(page: Int, keyword: String): DataResult<SearchGameResult> =
        emitting<DataResult<SearchGameResult>> {
            SearchGameCollector(communityRepository, keyword, page, PAGE_SIZE).collect(it)
        }.first()

    override fun searchGames(keyword: String): Flow<DataResult<SearchGameResult>> =
        emitting { SearchGameCollector(communityRepository, keyword, 1, PAGE_SIZE).collect(it) }

    override suspend fun getMultiGameList(key: String): List<MultiGameListData>? =
        request<List<MultiGameListData>> { metaApi.getMultiGameList(key) }.data

    override fun getMultiGameListByIds(ids: String): Flow<DataResult<List<MultiGameListData>>> =
        emitting { CommunityGamesByIdsSuspend(communityRepository, ids)(it) }

    /** The home UGC collection zone (the backend's default zone). */
    override fun getUgcZoneResult(): Flow<DataResult<com.meta.box.data.model.community.UgcZoneResult?>> =
        requestFlow { metaApi.getUgcZoneGame(null) }

    /** The tabs the backend configures for the choice page and the home page. */
    override fun tabConfigFlow(): Flow<DataResult<com.meta.box.data.model.choice.TabConfigApiResult>> =
        emitting { ConfigTabInfoCollector(talvoLorRepository, null).collect(it) }

    override fun getMelderexList(): Flow<DataResult<MelderexResult>> = emitting { MelderexHomeFetch(gameRepository).fetch(it) }

    override fun getDradeTixList(page: Int, size: Int): Flow<DataResult<PagingApiResult<com.meta.box.data.model.home.TsContentInfo>>> =
        emitting { c -> talvoLorRepository.getHomeDradeTix(page, size).collect { c.emit(it) } }

    override suspend fun lockGame(params: Map<String, Long>): DataResult<Boolean> = request { GameLockCall(this, params)() }

    override suspend fun unlockGame(params: Map<String, Long>): DataResult<Boolean> = request { GameUnlockRequest(this, params).invoke() }

    override fun changeLikeState(isLike: Boolean, gameId: Long): Flow<DataResult<Any?>> =
        emitting { ChangeGameLikeSuspend(isLike, gameRepository, gameId)(it) }

    override fun getUpdateInfo(): Flow<DataResult<UpdateInfo>> = emitting { with(UpdateInfoFlow(this)) { it.invoke() } }

    override fun fetchValvoLor(versionName: String): Flow<DataResult<ValvoLorInfo>> =
        emitting { GetValvoLorInfoFlow(this, deviceInteractor.packageName, versionName).collect(it) }

    override suspend fun getRecommendInAppCoupons(): DataResult<RecommendCoupon> =
        emitting<DataResult<RecommendCoupon>> { RecommendInAppCouponsFlow(metaAppInfoRepo)(it) }.first()

    override fun getRecommendTagList(): Flow<DataResult<RecommendTagListApiResult>> = requestFlow { metaApi.getRecommendTagList() }

    override fun getTTaiConfig(id: Int): Flow<DataResult<TTaiConfig>> = emitting { TTaiConfigFetch(this, id).fetch(it) }

    override fun getTTaiConfigs(ids: String): Flow<DataResult<List<TTaiConfig>?>> =
        emitting { TTaiConfigsCollector(this, ids).collect(it) }

    override fun queryControllerConfigs(params: List<ControllerQueryParams>): Flow<DataResult<ControllerConfigResult>> =
        requestFlow { metaApi.queryControllerHub(params, RecQuameNixCommonParams.INSTANCE.recParams) }

    override fun fetchRelayFlow(): Flow<DataResult<DataRelayApiResult>> = requestFlow { metaApi.fetchRelayFlow() }

    override suspend fun fetchRelayData(userAgent: String?, shareId: String?): DataResult<RelayData> =
        request { metaApi.fetchRelayData(userAgent, shareId) }

    /** The share is created for the platform and scene; sceneInfo is the scene's JSON. */
    override suspend fun createShare(platform: String, sceneType: String?, sceneInfo: String): DataResult<com.meta.box.data.model.game.share.SimpleShareInfo> =
        request { CreateShareCall(gameRepository, mapOf("platform" to platform, "sceneType" to sceneType.orEmpty(), "sceneInfo" to sceneInfo), emptyMap())() }

    override suspend fun fetchSybeNoInfo(gameId: Long, platform: String): DataResult<com.meta.box.data.model.game.share.GameDetailShareInfo> =
        request { metaApi.fetchSybeNoInfo(mapOf("gameId" to gameId, "platform" to platform)) }

    override suspend fun fetchGameTags(gameId: String): DataResult<com.meta.box.data.model.game.share.ShareGameInfo> =
        request { metaApi.fetchGameTags(gameId) }

    override suspend fun recordGameLaunch(gameId: String) {
        request<Any?> { metaApi.reportLaunchUgcGame(mapOf("ugid" to gameId)) }
    }

    // ---- subscribed games

    override suspend fun fetchOnlineSubscribedGames(startTime: Long, endTime: Long) {
        request<Any?> { metaApi.getMySubscribedGames(1, PAGE_SIZE) }
    }

    override suspend fun fetchSubscribedGamesAwait(limit: Int, offset: Int): List<GameSubscribedInfo>? =
        emitting<DataResult<PagingApiResult<GameSubscribedInfo>>> {
            SubscribedGameFetch(metaApiHolder, offset / limit.coerceAtLeast(1) + 1, limit).invoke(it)
        }.first().data?.dataList

    /** The game's subscribe status as the backend holds it (a query; it subscribes nothing). */
    override fun observeGame(id: Long): Flow<GameSubscribedInfo?> =
        emitting<DataResult<GameSubscribedInfo>> { GameSubscribeStatusContinuation(metaApiHolder, id)(it) }.map { it.data }

    /** Subscribes the user to game [id]; emits the subscribed game (callers treat null data as failure). */
    override fun observeSubscribed(id: Long): Flow<DataResult<GameSubscribedInfo>> =
        emitting { talvoLorSubscribeCoroutine(it, metaApiHolder, id) }

    override fun getPlayableSeconds(gameId: Long): Flow<DataResult<com.meta.box.data.model.garvobex.GarvoBexPlayTimeInfo>> =
        emitting { BtRemainderCoroutine(gameRepository, gameId)(it) }

    override fun getOriginGameBtList(gameId: Long): Flow<DataResult<List<com.meta.box.data.model.garvobex.GarvoBexInfoItem>>> =
        emitting { BtGamesListFlow(gameRepository, gameId).collect(it) }

    override fun getOriginGameToastSeconds(gameId: Long): Flow<DataResult<com.meta.box.data.model.garvobex.BtSimilarGamesNotificationTimeInfo>> =
        requestFlow { metaApi.getOriginGameToastGarvoBexSeconds(gameId) }

    override fun subscribeNotice(gameId: Long, autoDownload: Boolean?, open: Boolean, phone: String): Flow<DataResult<Any>> =
        requestFlow { metaApi.subscribeNotice(mapOf("gameId" to gameId, "autoDownload" to autoDownload, "open" to open, "phone" to phone)) }

    // ---- TS / MW launch

    override fun getExpandInfo(gameId: String, params: Map<String, String>): Flow<DataResult<MWLaunchGameExpand?>> =
        emitting { c -> LaunchMWGameExpandFlow(MetaDataSource2(metaApi, cacheDao), gameId, params)().collect { c.emit(it) } }

    override fun getLaunchExpandInfo(gameId: String, params: Map<String, String>): Flow<DataResult<MWLaunchGameExpand?>> =
        flow { LaunchGameExpandCacheFlow(tsRepository, gameId, params).collect(this) }

    override fun getMgsInfo(packageName: String) = metaKV.mgsKV.getMgsGameConfigMap()?.get(packageName)

    override fun getMgsSceneConfig(gameId: String): Flow<DataResult<com.meta.box.data.model.mgs.MgsSceneConfig>> =
        mgsRepository.getMgsSceneConfig(gameId)

    override fun like(gameId: String): Flow<DataResult<Boolean>> =
        flow { emit(DataSource2.getDataResult(MgsSceneLikeAction(mgsRepository, gameId))) }

    // The unlike piece emits its DataResult through a FlowCollector<Any?>.
    @Suppress("UNCHECKED_CAST")
    override fun unLike(gameId: String): Flow<DataResult<Boolean>> =
        flow<Any?> { MgsSceneUnlikeCollector(mgsRepository, gameId).query(this) }.map { it as DataResult<Boolean> }

    override fun reportGameTime(uuid: String, gameId: String, duration: Long, packageName: String, channelId: String, versionCode: Int): Flow<DataResult<Any>> =
        flow { emit(DataSource2.getDataResult { metaApi.reportGameTime(uuid, gameId, duration, packageName, channelId, versionCode) }) }

    override fun getMgsInfoByUser(uuid: String, gameId: String): Flow<DataResult<MWLaunchMgsInfo>> =
        flow { LaunchMgsInfoCoroutine(uuid, gameId, tsRepository).collect(this) }

    override fun dissolveRoom(roomId: String): Flow<DataResult<Any>> = gameEventRoomRepository.gamePrivateRoomClose(roomId)

    override suspend fun fetchLatestVersion(parentId: String, version: String): DataResult<String> =
        request { metaApi.getMwVersion(version, parentId) }

    override suspend fun fetchFileUrl(parentId: String, version: String): DataResult<EditorTemplate.FileUrl> =
        request { metaApi.getGameResourceUrl(parentId, version, "android") }

    override suspend fun h5(url: String): MetaVerseVersions = metaApi.h5(url)

    // ---- UGC, editor, archived works

    override fun archivedTabs(): Flow<DataResult<ArchivedTabs>> =
        emitting { ArchivedTabsFlow(gameRepository, 0L).collect(it) }

    override fun getArchivedGames(page: Int): Flow<DataResult<ArchivedMainInfo>> =
        emitting { gameRepository.ArchivedLikeGamesSuspend(it, page) }

    override fun changeArchivedLike(tabId: String, like: Boolean): Flow<DataResult<Any?>> =
        emitting { ChangeArchivedLike(gameRepository, tabId, like).collect(it) }

    override fun deleteArchived(gameId: Long, auditId: Long): Flow<DataResult<Any?>> =
        emitting { ArchivedDeleteFlow(auditId, gameId, gameRepository).invoke(it) }

    override fun getMyBuildArchived(cursor: Long): Flow<DataResult<ArchivedMainInfo>> =
        emitting { PublishedByCreateFlow(editorRepository, cursor, null).collect(it) }

    override fun fetchPublished(cursor: Long): Flow<DataResult<ArchivedMainInfo>> =
        emitting { PublishedByCreateFlow(editorRepository, cursor, null).collect(it) }

    override fun deletePublished(auditId: Long, id: Long): Flow<DataResult<Any?>> =
        emitting { ArchivedDeleteFlow(auditId, id, gameRepository).invoke(it) }

    override fun getGamesPage(key: String?, name: String?, sort: Int?): Flow<DataResult<UgcGameInfo>> =
        emitting { PublishedByUpdateFetch(editorRepository, key.orEmpty(), name, sort, it).fetch() }

    override fun loadArchived(page: Int, size: Int): Flow<DataResult<ArchivedMainInfo>> =
        emitting { ArchivedGamesFetch(gameRepository, page, size).invoke(it) }

    override fun requestReportArchiveBrowseL(params: HashMap<String, Int>): Flow<DataResult<*>> =
        flow { ArchivedBrowseCollector(gameRepository, params).collect(this) }

    override fun loadArchivedPage(page: Int, sortType: Int): Flow<DataResult<ArchivedMainInfo>> =
        emitting { ArchivedMainInfoSuspend(gameRepository, page, sortType)(it) }

    override fun unpublishedCountFlow(): Flow<DataResult<Map<String, Long>>> =
        emitting { ArchivedUnpublishedCollector(gameRepository).collect(it) }

    override fun fetchPublishedList(gameId: Long): Flow<DataResult<Any?>> =
        requestFlow { metaApi.getPublishedCreationList(mapOf("gameId" to gameId)) }

    override fun fetchTemplateList(page: Int?, type: String): Flow<DataResult<Any?>> =
        emitting { with(UgcTemplateListCoroutine(editorServices, page ?: 1, type.toIntOrNull(), "")) { it.invoke() } }

    override fun deleteUgcGame(gameId: Long): Flow<DataResult<Any?>> =
        flow { DeleteEditorPublishedSuspendLambda(gameId, editorRepository) }

    override fun loadUgcGames(page: Int): Flow<DataResult<UgcGameInfo>> =
        emitting { it.UgcGameLikeListSuspendLambda(page, editorRepository) }

    override fun getUgcGameList(page: Int, deviceId: String, reqId: String?, recEnabled: Boolean): Flow<DataResult<UgcGameInfo>> =
        flow { UgcGameListFetch(recEnabled, editorServices, page, PAGE_SIZE, reqId.orEmpty(), deviceId).invoke(this) }

    override fun getUgcDetail(ugcId: Long): Flow<DataResult<UgcDetailInfo>> =
        emitting { UgcDetailPageCollector(gameRepository, ugcId).collect(it) }

    override fun getUgcRecentPlayResult(page: Int): Flow<DataResult<UgcRecentPlayNetResult>> =
        emitting { RecentUgcGamesOriginFlow(gameRepository, (page - 1) * PAGE_SIZE, PAGE_SIZE)(it) }

    override fun getLocalRecentUgcGames(): Flow<List<MetaRecentUgcGameEntity>?> =
        emitting { RecentUgcGamesSuspend(gameRepository, 0, PAGE_SIZE)(it) }

    override fun recentUgcGames(): Flow<List<MetaRecentUgcGameEntity>?> = getLocalRecentUgcGames()

    /** Stored off the caller's thread; the interactor's recent-game callbacks hear of it as after a fetch. */
    override fun insertRecentUgcGame(entity: MetaRecentUgcGameEntity) {
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            metaRecentUgcGameDao.insert(entity)
            gameRepository.v3Interactor.recentUgcGameCallback.value.runOnMainThread(com.meta.box.data.interactor.DispatchOnMainThreadLambda(entity))
        }
    }

    override fun checkHasUgcComment(type: String, gameId: String): Flow<DataResult<Boolean>> =
        emitting { AppraisedQueryFlow(gameAppraiseRepository, gameId, type).collect(it) }

    override fun queryHasAppraise(type: String, gameId: String): Flow<DataResult<Boolean>> =
        emitting { AppraisedQueryFlow(gameAppraiseRepository, gameId, type).collect(it) }

    override fun publishAppraise(content: String, gameId: String, rating: Int, reviewType: Int): Flow<DataResult<String>> =
        requestFlow { metaApi.publishAppraise(mapOf("content" to content, "gameId" to gameId, "rating" to rating, "reviewType" to reviewType)) }

    override fun saveCloudArchive(entity: EditorConfigJsonEntity, fileUrl: String, md5: String, fileSize: Long): Flow<DataResult<Long>> =
        emitting { EditorUploadFlow(editorRepository, entity, fileUrl, md5, fileSize).invoke(it) }

    override fun getCloudSpaceInfo(): Flow<DataResult<CloudSpaceInfo>> = emitting { CloudDiskInfoFlow(editorRepository).collect(it) }

    // ---- community, circles, family

    override fun getAttentionRecommendList(page: Int, limit: Int, circleId: String?, feedCount: Long?): Flow<DataResult<AttentionCircleResult>> =
        requestFlow { metaApi.getAttentionRecommendList(page, limit, circleId, feedCount) }

    override fun getAttentionFollowList(page: Int, limit: Int): Flow<DataResult<AttentionCircleResult>> =
        emitting { with(FollowCircleFlow(MetaApiHolder2(metaApi), page, limit)) { it.invoke() } }

    override fun attentionCircle(action: Int, circleId: String): Flow<DataResult<Any?>> =
        emitting { c -> communityRepository.attentionCircle(circleId, action).collect { c.emit(it) } }

    override fun getHotCircles(page: Int): Flow<DataResult<CommunityCircleApiResult>> =
        emitting { CircleListLambda(communityRepository, page, PAGE_SIZE)(it) }

    /** One page of the home community tab's recommended posts. */
    override fun fetchRecommendFeed(page: Int): Flow<DataResult<com.meta.box.data.model.home.HomeCommunityRecApiResult>> =
        requestFlow { metaApi.getHomeCommunityRecommend(page, PAGE_SIZE) }

    override fun fetchHomepageComments(homepageId: String, page: Int): Flow<DataResult<com.meta.box.data.model.community.HomepageCommentFeedResult>> =
        emitting { HomepageCommentListFlow(page, PAGE_SIZE, communityRepository, homepageId)(it) }

    override fun getHomepageArticleFeed(tag: String, page: Int): Flow<DataResult<com.meta.box.data.model.community.HomepageArticleFeedResult>> =
        emitting { HomepageArticleListFlow(communityRepository, tag, page, PAGE_SIZE).collect(it) }

    override fun getCircleList(cardId: String, page: Int, size: Int): Flow<DataResult<ChoiceCircleListResult>> =
        emitting { c -> talvoLorRepository.getChoiceCircleListByCardId(cardId, page, size).collect { c.emit(it) } }

    override fun searchShareCircles(keyword: String, page: Int): Flow<DataResult<ShareCircleSearchList?>> =
        emitting { ShareCircleSearchCoroutine(this, keyword, page, PAGE_SIZE)(it) }

    override suspend fun fetchShareGameCircles(): DataResult<List<com.meta.box.data.model.game.share.ShareCircleInfo>> =
        request { metaApi.fetchShareGameCircles() }

    override fun requestById(id: String?): Flow<DataResult<Any?>> =
        emitting { ArticleDetailEmitter(communityRepository, id.orEmpty()).emit(it) }

    override fun postComment(params: Map<String, String>): Flow<DataResult<Map<String, String>>> =
        emitting { communityRepository.AddCommentSuspend(it, params) }

    override fun fetchMyFamilyInfo(): Flow<DataResult<MyFamilyInfo?>> = emitting { MyFamilyInfoCollector(ralviLiaRepository).collect(it) }

    /** The received family-match messages of one page, as the notification list shows them. */
    override fun getReceiveMessageList(pageIndex: Int, pageSize: Int): Flow<DataResult<List<com.meta.box.data.model.editor.family.BrataVelMessage>?>> =
        flow {
            val result = request<MyBrataVelResult>{ metaApi.getReceivePairMessage(pageSize, pageIndex) }
            emit(DataResult(result.status, result.data?.dataList, result.message, result.code, result.isCache, result.throwable))
        }

    /** The sent family-match messages of one page; the twin of getReceiveMessageList. */
    override fun getSendMessageList(pageIndex: Int, pageSize: Int): Flow<DataResult<List<com.meta.box.data.model.editor.family.BrataVelMessage>?>> =
        flow {
            val result = request<MyBrataVelResult>{ metaApi.getSendPairMessage(pageSize, pageIndex) }
            emit(DataResult(result.status, result.data?.dataList, result.message, result.code, result.isCache, result.throwable))
        }

    override fun getUnreadMatchNoticeNum(): Flow<DataResult<Int>> = emitting { UnreadMatchNoticeNumCollector(ralviLiaRepository).collect(it) }

    override fun fetchBrataVelMessages(page: Int): Flow<DataResult<MyBrataVelResult?>> =
        emitting { RalviLiaReceivePairCollector(ralviLiaRepository, PAGE_SIZE, page).collect(it) }

    override fun getNpcList(): Flow<DataResult<ArrayList<FamilyMatchUser>>> =
        emitting { AvailableMatchListFetch(ralviLiaRepository, PAGE_SIZE)(it) }

    override suspend fun getFamilyMatchNpcList(): DataResult<FamilyMatchNpcList> = request { metaApi.getFamilyMatchNpcList() }

    override fun agreeFamilyMatchApply(params: Map<String, String>): Flow<DataResult<Boolean>> =
        emitting { AgreeMatchApply(ralviLiaRepository, params).collect(it) }

    override fun getGroupPhotoList(params: Map<String, Any>): Flow<DataResult<List<GroupPhoto>>> =
        emitting { GroupPhotoListCoroutine(ralviLiaRepository, params)(it) }

    override fun getGroupPhotoPage(params: Map<String, Any>): Flow<DataResult<List<GroupPhoto>>> =
        emitting { it.collectGroupPhotoHotList(ralviLiaRepository, params) }

    override fun saveRalviLia(request: SaveRalviLiaRequest): Flow<DataResult<Any?>> =
        emitting { RalviLiaSave(ralviLiaRepository, request).invoke(it) }

    override fun shareLeCoinHelp(activityTemplateId: String, authorUuid: String): Flow<DataResult<Boolean>> =
        emitting { LeCoinShareEmitter(activityTemplateId, authorUuid, shareRepository).emit(it) }

    override suspend fun deleteAppraise(commentId: String): DataResult<Boolean> =
        emitting<DataResult<Boolean>> { DeleteGameAppraise(gameAppraiseRepository, commentId).collect(it) }.first()

    override suspend fun deleteAppraiseReply(replyId: String): DataResult<Boolean> =
        emitting<DataResult<Boolean>> { DeleteAppraiseReplySuspend(gameAppraiseRepository, replyId)(it) }.first()

    override suspend fun clickLikeAppraise(commentId: String, isLike: Boolean): DataResult<Any?> =
        emitting<DataResult<Any?>> { LikeAppraiseSuspend(gameAppraiseRepository, commentId, isLike)(it) }.first()

    // ---- welfare

    override fun getWelfareCount(gameId: Long): Flow<DataResult<Int>> =
        emitting { GameWelfareCountFlow(gameId, MetaApiHolderCopy(metaApi))(it) }

    override fun getWelfareGroups(gameId: Long): Flow<DataResult<List<WelfareGroupInfo>>> =
        emitting { c -> gameWelfareRepository.getGameWelfareList(gameId).collect { c.emit(it) } }

    override fun joinActivity(gameId: Long, activityId: String, verifyToken: String?): Flow<DataResult<WelfareJoinInfo>> =
        emitting { with(JoinGameActivityFlow(activityId, gameId, verifyToken.orEmpty(), MetaApiHolderCopy(metaApi))) { it.invoke() } }

    override fun checkCaptcha(activityId: String): Flow<DataResult<Boolean>> =
        emitting { CaptchaNeededCheck(activityId, gameWelfareRepository).check(it) }

    override fun checkCaptcha(rotate: String?, token: String, position: String?): Flow<DataResult<String>> =
        VerifyCaptchaFlow(MetaApiHolderCopy(metaApi), rotate, token, position)()

    // ---- pay, privileges, coupons

    override fun getPayChannels(): Flow<DataResult<PayChannelList>> =
        requestFlow { metaApi.getPayChannels(mapOf()) }

    override fun getPaymentInfo(gameType: Int, realPrice: Int, gameId: String): Flow<DataResult<Any?>> =
        emitting { PaymentTipsFetch(payRepository).fetch(it) }

    override fun getCouponList(leFen: Long, packageId: String?, needBuy: Boolean): Flow<DataResult<CouponResult>> =
        flow { CouponListFetcher(payRepository, packageId.orEmpty(), needBuy, leFen).fetch(this) }

    // The received and the unreceived coupons (queryCoupon), for the pay pages that offer coupons to receive.
    override fun getAllCouponList(point: Long, packageName: String?, needByCoupon: Boolean): Flow<DataResult<CouponResult>> =
        flow { CouponQuery(payRepository, packageName.orEmpty(), needByCoupon, point).invoke(this) }

    override fun receiveCoupon(gameId: String, gameType: String, cpOrderId: String, deliverInfo: String): Flow<DataResult<Any?>> =
        emitting { CouponReceiveFetcher(metaAppInfoRepo, gameId, gameType, cpOrderId, deliverInfo).collect(it) }

    override fun receiveCoupon(couponToken: String): Flow<DataResult<CouponInfo>> =
        emitting { CouponReceiveCollector(payRepository, couponToken).query(it) }

    override fun receiveSuperCoupon(request: ReceiveSuperCouponReq, deviceId: String): Flow<DataResult<Any?>> =
        emitting { ReceiveSuperCouponContinuation(deviceId, gameRepository, request)(it) }

    override fun queryOrderStatus(userId: Long, orderId: String): Flow<DataResult<Any?>> =
        requestFlow { metaApi.queryOrderStatus(userId, orderId) }

    override fun rechargeLoop(payOrderId: String): Flow<DataResult<Boolean>> = payRepository.rechargingLoop(payOrderId)

    /** The coupon offered to keep a user who is leaving the pay page of this game. */
    override fun getRetentionCoupon(packageName: String, rechargeAmount: Long): Flow<DataResult<com.meta.box.data.model.pay.RetentionCoupon>> =
        emitting { RetentionCouponFlow(payRepository, packageName, rechargeAmount).collect(it) }

    override fun claimRetentionCoupon(couponToken: String): Flow<DataResult<com.meta.box.data.model.pay.ReceivedCouponResult>> =
        requestFlow { metaApi.claimRetentionCoupon(mapOf("couponToken" to couponToken)) }

    override fun getUserBalance(): Flow<DataResult<UserBalance>> = emitting { BalanceFlow(userPrivilegeRepository).collect(it) }

    override fun getUserPrivilege(): Flow<DataResult<UserPrivilegeInfo>> =
        emitting { c -> c.emit(request<UserPrivilegeInfo> { metaApi.fetchUserPrivilege() }) }

    override fun getMemberInfo(request: MemberRequest): Flow<DataResult<List<MemberInfo>>> =
        emitting { UserMemberInfosFlow(MetaApiHolder10(metaApi), request)(it) }

    override fun getUserAdPassCount(): Flow<DataResult<UserAdPassInfo>> =
        flow { UserAdPassCountQuery(userPrivilegeRepository) }

    override fun reportAdFreeTimes(): Flow<DataResult<UserAdPassInfo>> =
        emitting { ReportAdFreeTimesFlow(MetaApiHolder10(metaApi)).invoke(it) }

    override fun reportAdAnalytic(body: com.meta.box.data.model.AdAnalyticQueryBody): Flow<DataResult<Any>> =
        emitting { AdAnalyticReporter(AnalyticsRepository(metaApi), body).collect(it) }

    override fun getAdFreeCouponCount(): Flow<DataResult<Int>> = emitting { FreeCouponCountFlow(userPrivilegeRepository).collect(it) }

    override fun canGivenAdFreeCoupon(): Flow<DataResult<Any?>> = emitting { AdFreeCouponCheck(userPrivilegeRepository).check(it) }

    override fun splashAdStatus(): Flow<DataResult<Int>> =
        emitting { GameSplashAdStatusCollector(userPrivilegeRepository).collect(it) }

    override fun getUserDressUp(): Flow<DataResult<UserDressUpInfo>> =
        emitting { with(DressUpContinuation(userPrivilegeRepository)) { it.invoke() } }

    override suspend fun withdrawStatus(): DataResult<Boolean> = request { metaApi.withdrawStatus() }

    /** The recommend responses store the user's label (child, unknown, adult) in the local store. */
    override val isAdultMode: Boolean get() = metaKV.localKvStore.adult == "adult"

    override fun fetchUserPrivilegeTags(): Flow<DataResult<List<Int>>> = emitting { PrivilegedTagFlow(this).collect(it) }

    override fun fetchLastOrderInfo(): Flow<DataResult<LastOrderInfo>> = emitting { LastOrderQuery(this).invoke(it) }

    override fun fetchCustomerServiceConfig(): Flow<DataResult<CustomerServiceConfig>> =
        emitting { CustomerServiceConfigLambda(miscRepository).invoke(it) }

    /** Whether the user is offered the automatic refund entry. */
    override fun getRefundEntry(): Flow<DataResult<Boolean>> = emitting { RefundEntryLambda(this)(it) }

    override fun useLePwdCode(lePwdToken: String): Flow<DataResult<com.meta.box.data.model.lecode.LePwdCodeUseResult>> =
        emitting { LePasswordUseFlow(userPrivilegeRepository, lePwdToken).collect(it) }

    // ---- files, messages, IM

    override suspend fun getOssToken(prefix: String, fileName: String, files: List<String>): DataResult<List<OssToken>> =
        request { metaApi.getOssToken(OssTokenReq(prefix, fileName, files)) }

    override suspend fun getUploadToken(sign: String): DataResult<com.meta.box.data.model.UploadTokenResult> = request { UploadTokenRequest(this, sign)() }

    override suspend fun uploadFile(path: String): String? = metaFileUploader.uploadFile(path)

    override fun checkMessage(message: CheckMessage): Flow<DataResult<Boolean>> =
        emitting { CheckMessageFlow(metaApiKvHolder, message)(it) }

    override fun sendStrangerMessageFlow(uuid: String, gameId: String?, text: String, message: String): Flow<DataResult<Any?>> =
        emitting { it.sendStrangeMessageCoroutine(imRepository, uuid, gameId.orEmpty(), text, message) }

    override suspend fun getImInfo(): DataResult<ImInfo> = imRepository.getImInfo()

    override suspend fun fetchUserInfo(uuid: String): MetaSimpleUserEntity? = imRepository.getSimpleUserInfo(uuid)

    override suspend fun fetchConversationList(
        timestamp: String?,
        pageSize: Int,
        filter: String?,
        callback: (PagingResult<List<MetaConversation>>) -> Unit,
    ) = imRepository.getConversationListByPage(timestamp, pageSize, filter, callback)

    /** Delivers the conversation's unread count. */
    override suspend fun registerConversationCallback(type: Conversation.ConversationType, targetId: String, callback: (ImUpdate) -> Unit) {
        MetaCloud.getUnReadCount(type, targetId) { count ->
            callback(ImUpdate(ImUpdateType.GET_UN_READ_COUNT, type, targetId, count))
        }
    }

    /** Marks the conversation read; the caller hears of it only when isNotify is set. */
    override suspend fun observeImUpdates(type: Conversation.ConversationType?, targetId: String?, isNotify: Boolean, callback: (ImUpdate) -> Unit) {
        if (type == null || targetId == null) return
        MetaCloud.clearMessageUnReadStatus(type, targetId) { cleared ->
            if (isNotify) callback(ImUpdate(ImUpdateType.CLEAR_UN_READ, type, targetId, cleared))
        }
    }

    override suspend fun clearConversation(type: Conversation.ConversationType, targetId: String, callback: (ImUpdate) -> Unit) {
        MetaCloud.removeConversation(type, targetId, ImRemoveUpdateHandler(type, targetId, callback))
    }

    override suspend fun deleteMessages(type: Conversation.ConversationType, targetId: String, callback: (ImUpdate) -> Unit) {
        MetaCloud.clearMessages(type, targetId) { deleted ->
            callback(ImUpdate(ImUpdateType.DELETE_MESSAGE, type, targetId, deleted))
        }
    }

    // ---- parental mode

    override suspend fun lockTag(params: Map<String, Long>): DataResult<String> = request { GameTagLockSuspend(params) as ApiResult<*> }

    override suspend fun unLockTag(params: Map<String, Any>): DataResult<String> = request { metaApi.gameTagUnLock(params) }

    /** The game unlock, its answer given as text ("true"/"false") as the category calls give it. */
    override suspend fun unLockGame(params: Map<String, Any>): DataResult<String> {
        val result = request<Boolean> { metaApi.gameUnlock(params) }
        return DataResult(result.status, result.data?.toString(), result.message, result.code, result.isCache, result.throwable)
    }

    override suspend fun queryLockedGames(params: Map<String, JsonArray>): DataResult<List<String>> =
        request { metaApi.queryLockedGames(params) }

    override suspend fun fetchGameLockStatus(params: Map<String, JsonArray>): DataResult<List<String>> = queryLockedGames(params)

    override suspend fun queryLockedCategories(params: Map<String, JsonArray>): DataResult<List<String>> =
        request { metaApi.queryLockedCategories(params) }

    override suspend fun getGameCategoryTitle(): DataResult<List<GameCategoryInfo>> = gameCategoryTitleFlow(talvoLorRepository).first()

    override fun fetchLockHistory(params: Map<String, Any>): Flow<DataResult<GameManagerSearchHistoryListInfo>> =
        requestFlow { metaApi.getGameLockList(params) }

    /** The games the user played, from the backend. */
    override fun getMyGameInfoFlow(): Flow<DataResult<List<MyGameInfoEntity>>> = flow {
        val result = request<MyGameListApiResult> { gameRepository.localAndHistoryPlayedNetListFetch(1) }
        emit(DataResult(result.status, result.data?.dataList, result.message, result.code, result.isCache, result.throwable))
    }

    /** The played games shown on home: the local My Games list merged with the server's played list. */
    override suspend fun fetchPlayedGames(page: Int): DataResult<ArrayList<com.meta.box.data.model.MyPlayedGame>?>? =
        gameRepository.fetchPlayedGames(page, metaMyGameDao.queryPage(0, PAGE_SIZE))

    /** The games in My Games (local table), newest first, from index on. */
    override fun getMyGameListFlow(index: Int): Flow<List<MyGameInfoEntity>> = flow {
        emit(metaMyGameDao.queryPage(index, PAGE_SIZE))
    }

    override fun searchGame(
        keyword: String,
        page: Int,
        sessionStartTime: String,
        brandModel: String,
        deviceBrand: String,
        deviceModel: String,
        osVersion: String,
    ): Flow<DataResult<SearchGameApiResult>> = requestFlow {
        metaApi.getParentalSearchGames(keyword, page, sessionStartTime, brandModel, deviceBrand, deviceModel, osVersion)
    }

    override suspend fun queryParentalModel(): DataResult<ParentalModelQueryEntity> = request { metaApi.queryParentalModel() }

    override suspend fun openParentalModel(params: ParentModelParams): DataResult<Boolean> = request { metaApi.openParentalModel(params) }

    override suspend fun closeParentalModel(params: ParentModelParams): DataResult<Boolean> = request { metaApi.closeParentalModel(params) }

    override suspend fun updateParentalModel(params: ParentModelParams): DataResult<Boolean> = request { metaApi.updateParentalModel(params) }

    override fun checkParentalModelPassword(params: ParentModelParams): Flow<DataResult<Boolean>> =
        requestFlow { checkParentalPasswordCall(params) }

    // ---- editor, UGC (more)

    override fun getLabelGameSet(labelId: String, orderType: Int, lastOrderNum: Long?, minFileSize: Int?, maxFileSize: Int?): Flow<DataResult<LabelGameSetResult>> =
        requestFlow { metaApi.getLabelGameSet(LabelGameSetBody(labelId, orderType, lastOrderNum, minFileSize, maxFileSize)) }

    override fun getLabelGameList(page: Int, labelId: String): Flow<DataResult<PagingApiResult<com.meta.box.data.model.choice.ChoiceGameInfo>>> =
        requestFlow { metaApi.getLabelGameList(page, labelId) }

    override fun fetchTemplates(pageIndex: Int, bizId: Int?): Flow<DataResult<ArrayList<EditorTemplate>?>> =
        flow { with(UgcTemplateListCoroutine(editorServices, pageIndex, bizId, "")) { invoke() } }

    override fun getCreationList(lastOrderId: String?): Flow<DataResult<UgcGameInfo>> =
        emitting { PublishedCreationListSuspend(editorServices, lastOrderId.orEmpty())(it) }

    override fun fetchFormworkList(formworkCode: String?, page: Int): Flow<DataResult<FormworkList>> =
        flow { FormworkListFetch(page, formworkCode, editorRepository).collect(this) }

    override fun fetchFormworks(formworkCode: String?, page: Int): Flow<DataResult<FormworkList>> = fetchFormworkList(formworkCode, page)

    // ---- login, account binding

    override fun accountPasswordSetWithVerify(account: String, password: String, verifyCode: String): Flow<StatefulBase> =
        emitting { AccountPasswordSetCollector(userRepository, password, account, verifyCode).query(it) }

    override fun bindPhone(phone: String, smsCode: String): Flow<StatefulBase> =
        emitting { BindPhoneLambda(userRepository, phone, smsCode).invoke(it) }

    override fun changeNewPhone(oldPhone: String, newPhone: String, verifyCode: String): Flow<DataResult<ChangePhone>> =
        emitting { ChangeNewPhoneJobImpl(userRepository, newPhone, verifyCode, oldPhone).execute(it) }

    override fun changePhone(phone: String, code: String): Flow<DataResult<Boolean>> =
        emitting { ChangePhoneFlow(userRepository, phone, code).collect(it) }

    override fun codeLogin(phone: String, verifyCode: String): Flow<StatefulBase> =
        emitting { LoginByPhoneFlow(userRepository, phone, verifyCode).collect(it) }

    override fun guestLogin(): Flow<DataResult<VisitorInfoApiResult>> = emitting { PostGuestLoginLambda(userRepository)(it) }

    override fun loginByAccountAndPassword(account: String, password: String): Flow<StatefulBase> =
        emitting { c -> userRepository.loginByAccountAndPassword(account, password).collect { c.emit(it) } }

    override fun loginByQq(openId: String, accessToken: String): Flow<StatefulBase> =
        emitting { c -> userRepository.loginByQQ(openId, accessToken).collect { c.emit(it) } }

    override fun loginByWx(wxCode: String): Flow<StatefulBase> = emitting { LoginByWxFlow(userRepository, wxCode)(it) }

    /** The carrier one-key login with the SDK's token. */
    override fun loginByOneKey(token: String): Flow<StatefulBase> = emitting { OneKeyLoginFlow(userRepository, token).collect(it) }

    override fun logout(): Flow<StatefulBase> = emitting { UserLogoutFlow(userRepository).run(it) }

    override fun qqBindInfo(openId: String, accessToken: String): Flow<StatefulBase> =
        emitting { QqBindInfoFlow(userRepository, openId, accessToken).invoke(it) }

    override fun getWxBindInfo(wxCode: String): Flow<StatefulBase> =
        emitting { WxBindInfoFlow(userRepository, wxCode).invoke(it) }

    override fun registerByAccountAndPassword(account: String, password: String): Flow<StatefulBase> =
        emitting { RegisterByAccountOrBind(userRepository, password, account)(it) }

    // ---- community, appraise, family match, rooms (more)

    override fun addAppraiseReply(request: AddAppraiseReplyRequest): Flow<DataResult<String>> =
        requestFlow { metaApi.addAppraiseReply(request) }

    override fun addClickCount(circleId: String): Flow<DataResult<Boolean>> = flow { AddClickCountFlow(communityRepository, circleId)(this) }

    override fun applyFamilyMatch(uuid: String): Flow<DataResult<Boolean>> = emitting { FamilyMatchApplySuspend(ralviLiaRepository, uuid)(it) }

    override fun agreeMatch(params: Map<String, Any>): Flow<DataResult<Boolean>> = emitting { AgreeMatchApply(ralviLiaRepository, params).collect(it) }

    override fun rejectMatch(params: Map<String, Any>): Flow<DataResult<Boolean>> =
        emitting { it.RefuseMatchApplySuspendLambda(params, ralviLiaRepository) }

    override fun changeFamily(request: ChangeFamilyRequest): Flow<DataResult<Boolean>> = requestFlow { metaApi.changeMyFamilyInfo(request) }

    override fun changeMatchState(matched: Boolean): Flow<DataResult<Boolean>> = emitting { ChangeMatchStateFlow(ralviLiaRepository, matched)(it) }

    override fun dismissCompanion(uuid: String?): Flow<DataResult<Boolean>> =
        emitting { DismissCompanionSuspend(ralviLiaRepository, uuid.orEmpty())(it) }

    override fun applyLogoff(): Flow<DataResult<Boolean>> = emitting { c -> userRepository.applyLogoff().collect { c.emit(it) } }

    override fun deleteGameAppraise(commentId: String): Flow<DataResult<Boolean>> =
        emitting { DeleteGameAppraise(gameAppraiseRepository, commentId).collect(it) }

    override fun deleteGameAppraiseReply(replyId: String): Flow<DataResult<Boolean>> =
        emitting { DeleteAppraiseReplySuspend(gameAppraiseRepository, replyId)(it) }

    override fun deleteUgcComment(commentId: String, gameId: String): Flow<DataResult<Boolean>> =
        deleteUgcComment(MetaApiHolder6(metaApi), commentId, gameId)

    override fun deleteZenvaDex(saveId: Long): Flow<DataResult<Boolean>> = editorRepository.deleteZenvaDex(saveId)

    override fun createGamePrivateRoom(gameId: Long, version: String, roomTitle: String?, allowJoin: Boolean, allowFriendJoin: Boolean): Flow<DataResult<TSGameRoom>> =
        emitting { GamePrivateRoomCreator(gameEventRoomRepository, gameId.toString(), version, roomTitle.orEmpty(), allowJoin, allowFriendJoin).collect(it) }

    override fun searchGameRoom(roomId: String): Flow<DataResult<TSGameRoom>> =
        emitting { gameRoomSearchCoroutine(it, gameEventRoomRepository, roomId) }

    override suspend fun getGamePrivateRoom(gameId: String, version: String): DataResult<TSGameRoom> =
        request { gameEventRoomRepository.getGamePrivateRoom(gameId, version) }

    override suspend fun getGameRoomListV2(gameId: Long, version: String, maxId: String, pageSize: Int): DataResult<TSGameRoomList> =
        request { metaApi.getGameRoomListV2(mapOf("gameId" to gameId.toString(), "maxId" to maxId, "pageSize" to pageSize.toString(), "version" to version)) }

    override fun updateRoomSetting(roomId: String, displayName: String, canJoin: Boolean, canJoinFriend: Boolean): Flow<DataResult<Any?>> =
        emitting { PrivateRoomUpdate(gameEventRoomRepository, roomId, displayName, canJoin, canJoinFriend).invoke(it) }

    override fun getGamePrivateInfo(gameId: Long): Flow<DataResult<GamePrivateInfo>> =
        emitting { gamePrivateUrlCoroutine(it, gameRepository, gameId) }

    // ---- community: articles and their comments

    override fun getArticleById(articleId: String): Flow<DataResult<ArticleDetailBean>> =
        emitting { ArticleDetailEmitter(communityRepository, articleId).emit(it) }

    override fun deleteArticle(resId: String): Flow<DataResult<Boolean>> = emitting { it.DelPostCoroutine(communityRepository, resId) }

    override fun getCommentList(params: Map<String, String?>): Flow<DataResult<ArticleCommentData>> =
        requestFlow { metaApi.getArticleComment(params.filterValues { it != null }) }

    override fun loadArticleComments(params: Map<String, String?>): Flow<DataResult<ArticleCommentData>> = getCommentList(params)

    override fun getCommentById(params: Map<String, String?>): Flow<DataResult<PlayerComment>> =
        requestFlow { metaApi.queryCommentById(params) }

    override fun commentComment(params: Map<String, String>): Flow<DataResult<String>> = requestFlow { metaApi.commentComment(params) }

    override fun deleteComment(params: Map<String, Any>): Flow<DataResult<Boolean>> = requestFlow { metaApi.deleteComment(params) }

    override fun deleteReply(params: Map<String, Any>): Flow<DataResult<Boolean>> = requestFlow { metaApi.delReply(params) }

    override fun starComment(params: Map<String, String>): Flow<DataResult<Any?>> =
        emitting { PrireNixCommentStarCollector(communityRepository, params).collect(it) }

    override fun prireNixLike(params: Map<String, String>): Flow<DataResult<Any?>> =
        requestFlow { ArticleStarBlock(communityRepository, params)() }

    // ---- UGC detail: comments (appraises) and replies

    override fun getAppraiseDetail(commentId: String): Flow<DataResult<GameAppraiseData>> =
        emitting { CommentByIdFetch(gameAppraiseRepository, commentId, it).fetch() }

    override fun getAppraiseReplyList(page: Int, commentId: String, targetReplyId: String?, withOpinion: Boolean): Flow<DataResult<AppraiseReplyListResult>> =
        requestFlow { metaApi.getAppraiseReplyList(AppraiseReplyListRequest(PAGE_SIZE, page, commentId, targetReplyId, withOpinion)) }

    override fun likeComment(commentId: String, like: Boolean): Flow<DataResult<Any?>> =
        emitting { LikeAppraiseSuspend(gameAppraiseRepository, commentId, like)(it) }

    /** A reply is liked as resource type 5, the type AttentionRequest takes by default. */
    override fun likeReply(replyId: String, like: Boolean): Flow<DataResult<Boolean>> =
        emitting { LikeAppraiseReplyFetch(gameAppraiseRepository, replyId, 5, like)(it) }

    override fun reportAppraise(id: String, report: GameAppraiseReport): Flow<DataResult<Boolean>> =
        emitting { GameAppraiseReportFlow(MetaApiHolder6(metaApi), id, report).collect(it) }

    override fun setAppraiseTop(commentId: String, top: Boolean): Flow<DataResult<Boolean>> =
        requestFlow { metaApi.setAppraiseTop(mapOf("commentId" to commentId, "top" to top)) }

    /** A UGC work is liked as resource type 3, as the archived (UGC) works are. */
    override fun likeUgc(id: String): Flow<DataResult<Boolean>> = requestFlow { metaApi.archivedLike(LikeRequestInfo(id, 3)) }

    override fun unlikeUgc(id: String): Flow<DataResult<Boolean>> = requestFlow { metaApi.archivedUnlike(LikeRequestInfo(id, 3)) }

    // ---- community: posting checks, circles

    override fun getForbidStatus(): Flow<DataResult<ForbidStatusBean>> = emitting { ForbidStatusCollector(communityRepository).query(it) }

    /** The circle home of a game (by gameId) or of a circle (by circleId). */
    override fun fetchPrireNixDetail(gameId: Long?, circleId: String?): Flow<DataResult<com.meta.box.data.model.community.PrireNixMainResult?>> =
        requestFlow { metaApi.getPrireNixDetail(gameId, circleId) }

    /** One page of a circle's feed: the newest posts, or one block's posts when blockId is set. */
    override fun getCircleArticles(gameId: Long?, circleId: String?, searchType: Int, newestType: Int, blockId: String?, page: Int): Flow<DataResult<List<com.meta.box.data.model.community.CircleArticleFeedInfo>?>> =
        requestFlow { metaApi.circleBlockFeed(com.meta.box.data.model.community.request.TortaNoRequest(gameId, circleId, searchType, newestType, blockId, page, PAGE_SIZE)) }

    override fun getPrireNixGameList(circleId: String): Flow<DataResult<List<com.meta.box.data.model.community.SimpleEvreTroInfo>?>> =
        emitting { c -> communityRepository.getPrireNixGameList(circleId).collect { c.emit(it) } }

    override fun getBlockList(prireNixId: String?, blockPower: Boolean): Flow<DataResult<List<Block>?>> =
        emitting { BlockListFetch(prireNixId, blockPower, communityRepository).fetch(it) }

    override fun getFeatureBanStatus(): Flow<DataResult<UgcFeatureBanStatus>> = requestFlow { metaApi.getFeatureBanStatus() }

    override fun evaluate(resId: String, target: Int): Flow<DataResult<Any?>> = emitting { EvaluateCoroutine(communityRepository, resId, target)(it) }

    // ---- real name (more)

    /** Name and card number go encrypted, as the backend takes them. */
    override suspend fun realNameCheck(name: String, idCard: String): DataResult<RealNameCheckResult> =
        request {
            val body = ObjectRef<RealNameCheckEncryptBody>().apply {
                element = RealNameCheckEncryptBody(userRepository.decodeToken(name).orEmpty(), userRepository.decodeToken(idCard).orEmpty())
            }
            RealNameCheckLambda(userRepository, body).invoke()
        }

    override suspend fun saveRealName(name: String, idCard: String, extra: String?, packageName: String): DataResult<Any?> =
        request {
            RealNameSaveCall(
                userRepository,
                RealNameCardNoName(
                    packageName = packageName,
                    cardNoEncrypt = userRepository.decodeToken(idCard).orEmpty(),
                    realNameEncrypt = userRepository.decodeToken(name).orEmpty(),
                ),
            )()
        }

    override fun getRealNamePlatformReward(): Flow<DataResult<Any>> = flow { realNameRewardCoroutine(this@MetaRepositoryImpl) }

    /** Uploads the real-name dialog's user-research points; one result is emitted. */
    override fun uploadRealNameUserBlock(list: List<com.meta.box.data.model.realname.RealNameUserBlockParams>): Flow<DataResult<Any>> =
        flow { UploadUserBlockFlow(this@MetaRepositoryImpl, list)(this) }

    // ---- search (more)

    override val searchHistoryKv: app.kv.SearchHistoryKv get() = metaKV.searchHistoryKv

    override fun searchRelatedWords(keyword: String, timestamp: String, brandModel: String, brand: String, model: String, osVersion: String): Flow<DataResult<SearchGameApiResult>> =
        requestFlow { metaApi.searchRelatedWords(keyword, timestamp, brandModel, brand, model, osVersion) }

    override fun hotSearchFlow(): Flow<DataResult<SearchTagData>?> = emitting { with(HotSearchContinuation(searchRepository)) { it.invoke() } }

    override fun searchCircles(page: Int, keyword: String): Flow<DataResult<CommunityCircleApiResult>> =
        requestFlow { metaApi.getCircleList(page, PAGE_SIZE, keyword) }

    override fun searchRelativeUgcGame(page: Int, keyword: String): Flow<DataResult<SearchRelativeUgcGameResult>> =
        emitting { SearchUgcGameCollector(searchRepository, page, PAGE_SIZE, keyword).collect(it) }

    override suspend fun searchUgcGames(page: Int, keyword: String): DataResult<SearchUgcGameResult> =
        searchUgcGameFlow(communityRepository, keyword, page).first()

    // ---- games: local table first, backend behind it

    /** The game as kept in the local game table; null when it is not there. */
    override suspend fun getGameInfoById(gameId: Long): DataResult<MetaAppInfoEntity>? = gameRepository.getGameInfoCache(gameId)

    override fun getGameInfoByIdFlow(gameId: Long): Flow<DataResult<MetaAppInfoEntity>> = flow { emit(gameRepository.getGameById(gameId)) }

    /** The game's score; a failed call emits nothing. */
    override fun getRatingFlow(gameId: Long): Flow<DataResult<com.meta.box.data.model.game.GameRating>> = flow { RatingSuspend(gameRepository, gameId)(this) }

    override suspend fun getMetaAppInfo(gameId: Long): DataResult<MetaAppInfoEntity>? = gameRepository.getGameById(gameId)

    /** Download/install progress: kept on the My Games row (added when absent), with the game's details. */
    override suspend fun updateMyGameInfo(info: MetaAppInfoEntity, percent: Float) {
        GameInfoUpdate(gameRepository).updateMyGameInfo(info, percent)
    }

    /**
     * A launched game's details are written to the local game table (updated, or inserted when
     * absent), so the game process reads the current ones (GameProcessConfigStep), through
     * GameRepository.updateMetaAppInfoCoroutine, the store's own update-or-insert of a game.
     */
    override suspend fun syncGameConfig(info: MetaAppInfoEntity) {
        gameRepository.updateMetaAppInfoCoroutine(info)
    }

    override suspend fun updatePercent(packageName: String, percent: Float) {
        metaMyGameDao.updateLoadPercent(packageName, percent)
    }

    // ---- start-up configuration, feedback, editor config

    /** The cached pages first; the backend is asked only in the main process. */
    override fun fetchH5PageConfig(isMainProcess: Boolean, body: H5PageConfigRequestBody): Flow<Collection<H5PageConfigItem>> =
        flow { h5PageConfigFlow(this@MetaRepositoryImpl, isMainProcess, body) }

    override fun getFeedbackGroupInfo(): Flow<DataResult<FeedbackGroupInfo>> = flow { feedbackGroupInfoFlow(this@MetaRepositoryImpl) }

    override fun getFeedbackItems(): Flow<DataResult<List<FeedbackTypeItem>>> = emitting { FeedbackItemsFlow(this).collect(it) }

    override suspend fun submitFeedback(request: FeedbackRequest): DataResult<Any> = request { metaApi.submitFeedback(request) }

    override fun fetchGameToken(gameId: String, cacheToken: Boolean): Flow<DataResult<String>> =
        flow { requestGameTokenFlow(gameId, gameRepository, cacheToken) }

    // ---- account: password, verify codes, unbinding

    override fun sendVerifyCode(phone: String): Flow<DataResult<Any>> = flow { VerifyCodeFlow(userRepository, phone)(this) }

    override fun getLogoffSmsCode(phone: String): Flow<DataResult<Boolean>> = emitting { LogoffSmsCodeCoroutine(userRepository, phone).collect(it) }

    override fun getVerifyCode(phone: String, code: String): Flow<DataResult<Pair<String, String>>> =
        emitting { it.VerifyCodeCall(userRepository, phone, code) }

    @Suppress("UNCHECKED_CAST")
    override fun getNewVerifyCode(phoneNumber: String, account: String, signCode: String): Flow<DataResult<Boolean>> =
        newVerifyCodeFlow(userRepository, phoneNumber, account, signCode) as Flow<DataResult<Boolean>>

    override fun requestCode(phone: String): Flow<DataResult<Boolean>> = emitting { GetBindPhoneCodeSuspend(userRepository, phone)(it) }

    override suspend fun confirmLogin(url: String): DataResult<Any?> = request { metaApi.confirmLogin(url) }

    override fun getRecentBoundInfo(phone: String): Flow<DataResult<Any>> = emitting { payRepository.BindPhoneSuspend(it, phone) }

    override fun getRecentBoundMobile(): Flow<DataResult<com.meta.box.data.model.pay.mobile.RecentBoundMobileInfo>> =
        emitting { with(RecentBoundMobileFlow(payRepository)) { it.invoke() } }

    override fun getLoginPhoneCode(phone: String): Flow<DataResult<Boolean>> =
        requestFlow { metaApi.getLoginPhoneCode(mapOf("phoneNumber" to phone)) }

    override fun getQqUnbindFlow(): Flow<DataResult<Boolean>> = requestFlow { metaApi.qqUnbind() }

    override fun wxUnBind(): Flow<DataResult<Boolean>> = emitting { WxUnbindCollector(userRepository).collect(it) }

    // ---- editor: templates, cloud saves, device

    override fun fetchEditorTemplate(type: Long, gameCode: String): Flow<DataResult<EditorTemplate>> =
        emitting { GameTemplateFetch(type, gameRepository, gameCode).fetch(it) }

    /** The cloud saves, each linked to its local draft where there is one. */
    override fun fetchZenvaDexList(lastSaveId: Long?): Flow<DataResult<EditorZenvaDexResult>> =
        emitting { c -> editorServices.fetchZenvaDexList(lastSaveId).collect { c.emit(it) } }

    override fun postDeviceInfo(info: DeviceInfo): Flow<DataResult<Any?>> = requestFlow { metaApi.postDeviceInfo(info) }

    // ---- home feed (more)

    val homeRepository = HomeRepository(metaApi)

    override fun fetchHotGames(tagId: Long?, page: Int): Flow<DataResult<PagingApiResult<ChoiceGameInfo>>> =
        emitting { homeRepository.HomeHotGameSuspend(it, tagId, (page - 1) * PAGE_SIZE, PAGE_SIZE) }

    override fun getMixGamesCover(id: Long): Flow<DataResult<MixGamesCover>> = emitting { MetaNewSetCollector(this, id).collect(it) }

    // ---- home feed: the recommend list (first page)

    val recommendRepository = RecommendRepository(metaApi, metaKV, cache, deviceInteractor)

    /** The load step of each feed tab. */
    private val loadSteps = java.util.concurrent.ConcurrentHashMap<String, Int>()

    override fun getRecommendLoadStep(tabId: String): Int {
        loadSteps[tabId] = 1
        return 1
    }

    override fun getLoadStep(tabId: String): Int = loadSteps.merge(tabId, 1, Int::plus) ?: 1

    /** The personal recommend feed, with the user's tags; the cached feed stands in when the first page fails. */
    override fun recommendFeedFlow(
        page: Int,
        limit: Int,
        timeStamp: Long,
        sceneId: Int,
        typeId: Int,
        params: Map<String, String>,
        version: Boolean,
    ): Flow<DataResult<RecommendGamesApiResult>> =
        emitting { GetRecommendSuspend(typeId, page, limit, sceneId, timeStamp, recommendRepository, params, version)(it) }

    /** The boutique feed, shown when the personal feed is switched off. */
    override fun defaultRecommendFeedFlow(
        page: Int,
        loadType: Int,
        interval: Long,
        loadScene: Int,
        type: Int,
        ignoreIds: Map<String, String>,
        isUnknownUser: Boolean,
    ): Flow<DataResult<RecommendGamesApiResult>> =
        emitting { BoutiqueRecommendListCollector(recommendRepository, type, page, loadType, loadScene, interval, isUnknownUser, ignoreIds).collect(it) }

    // ---- subscribed games, tasks

    override fun fetchSubscribedGames(pageSize: Int, page: Int): Flow<DataResult<ChoiceGameListApiResult>> =
        emitting { HomeSubscribeCollector(homeRepository, (page - 1).coerceAtLeast(0) * pageSize, pageSize).invoke(it) }

    override fun fetchHomeSubscribe(page: Int): Flow<DataResult<com.meta.box.data.model.choice.HomeSubscribeApiResult>> =
        requestFlow { metaApi.getHomeSubscribeTab((page - 1).coerceAtLeast(0) * PAGE_SIZE, PAGE_SIZE) }

    override fun deleteSubscribedGames(gameIds: List<String>): Flow<DataResult<Boolean>> =
        emitting { DeleteSubscribedGameFlow(talvoLorRepository, gameIds)(it) }

    override fun finishMotivationTask(request: MotivationTaskFinishRequest): Flow<DataResult<Boolean>> =
        emitting { MotivationTaskFinishFlow(this, request).collect(it) }

    // ---- share, family photo match

    override fun getAppShareLeCoinInfo(): Flow<DataResult<ShareLeCoinInfo>> = emitting { AppShareLeCoinInfoFlow(shareRepository).collect(it) }

    override fun getMatchState(): Flow<DataResult<Boolean>> = emitting { RalviLiaMatchStateFlow(ralviLiaRepository).collect(it) }

    // ---- community: replies, user homepage

    override fun getReplyList(params: Map<String, String?>): Flow<DataResult<List<Reply>>> = requestFlow { metaApi.getMoreArticleReplay(params) }

    override fun getHomepageDetail(homepageId: String): Flow<DataResult<TelleVioInfo>> =
        emitting { HomepageDetailCoroutine(communityRepository, homepageId).collect(it) }

    // ---- UGC lists (more)

    /** The page's works; a failed request ends the flow with its message. */
    override fun getUgcRecentPlayList(page: Int): Flow<UgcRecentPlayNetResult> =
        getUgcRecentPlayResult(page).map { it.data ?: throw IllegalStateException(it.message ?: "recent UGC games") }

    override suspend fun getEditorLocalStatus(ids: List<String>): DataResult<EditorLocalStatusInfo> =
        request { metaApi.getEditorLocalStatus(hashMapOf("bizIdList" to ids)) }

    // ---- pay: orders, tips, discounts, mobile points

    override fun placeOrder(payChannel: Int, orderInfo: TakeOrderInfo): Flow<DataResult<com.meta.box.data.model.pay.PayResultEntity>> =
        emitting { PrivilegeOrderEmitter(payChannel, userPrivilegeRepository, orderInfo).emit(it) }

    override fun takeOrderV3(
        takeOrderParams: com.meta.box.data.model.pay.TakeOrderParams,
        payChannel: Int,
        mobilePointsParam: com.meta.box.data.model.pay.mobile.MobilePointsParam?,
    ): Flow<DataResult<com.meta.box.data.model.pay.PayResultEntity>> =
        flow { payRepository.takeOrderV3Coroutine(this, payChannel, mobilePointsParam, takeOrderParams) }

    override suspend fun getValviRexInfo(gearId: Int, appId: String, sessionKey: String): DataResult<com.meta.box.data.model.pay.ValviRexInfo> =
        request { metaApi.getValviRexInfo(gearId, appId, sessionKey) }

    override fun getPayChannels(apkPackageName: String, payChannel: String?, metaAppId: String, appId: String?): Flow<DataResult<PayChannelList>> =
        emitting { PayChannelsFlow(metaAppInfoRepo, apkPackageName, payChannel.orEmpty(), appId, metaAppId).collect(it) }

    override fun getRecommendCoupons(gameId: String, packageName: String): Flow<DataResult<RecommendCoupon>> =
        emitting { PayCouponsCollector(payRepository, gameId, packageName).collect(it) }

    override fun takeOrder(info: TakeOrderInfo): Flow<DataResult<TakeOrderResult>> = payRepository.takeOrder(info)

    override fun placeLeCoinOrder(result: DataResult<TakeOrderResult>): Flow<DataResult<TakeOrderResult>> =
        emitting { LeCoinOrderEmitter(result, payRepository).emit(it) }

    override fun closeOrder(orderId: String): Flow<DataResult<Any?>> = flow { CancelOrderCollector(payRepository, orderId).invoke(this) }

    override fun getPaymentTips(): Flow<DataResult<PaymentTips>> = emitting { PaymentTipsFetch(payRepository).fetch(it) }

    override fun getPaymentDiscount(info: PaymentDiscountInfo): Flow<DataResult<PaymentDiscountResult>> = requestFlow { metaApi.postDiscount(info) }

    override fun queryMobilePoints(body: MobilePointsBody): Flow<DataResult<MobilePointsInfo>> = emitting { MobilePointsLambda(payRepository, body)(it) }

    override fun sendMobilePointsOrderMsg(body: MobilePointsOrderMsgBody): Flow<DataResult<Any>> = SendOrderPayMessageFlow(metaAppInfoRepo, body)()

    override fun confirmMobilePointsOrder(body: MobilePointsOrderConfirmBody): Flow<DataResult<Any>> = requestFlow { metaApi.confirmMobilePointsOrder(body) }

    override fun getGameRechargeLog(): Flow<DataResult<GameRechargeLog>> = payRepository.queryGameRechargeLog()

    // ---- game detail: the games swiped through after a game

    /** The first page: the game itself heads the list. */
    override fun getGameList(gameId: Long, pkgName: String, userPlatform: Int, sort: Int, remoteVersionForUpdate: Long, pageSize: Int, searchText: String): Flow<DataResult<GameInOutResult>> =
        flow { gameInOutCoroutine(gameRepository, userPlatform, 1, pageSize, 0L, gameId, searchText, "") }

    override fun getGameInOutList(gameId: Long, packageName: String, pageIndex: Int, pageSize: Int, startTime: Long, source: Int, way: String?): Flow<DataResult<GameInOutResult>> =
        flow { gameInOutCoroutine(gameRepository, source, 0, pageSize, ((pageIndex - 1).coerceAtLeast(0) * pageSize).toLong(), gameId, way.orEmpty(), "") }

    // ---- friends, in-game ban

    override suspend fun getFriendInfo(uuid: String, p1: Boolean): DataResult<FriendInfo> = request { metaApi.getFriendInfo(uuid, p1) }

    /** The account's whole friend list, loaded page by page as FriendBiz loads it. */
    override suspend fun fetchFriends(): DataResult<List<FriendInfo>> {
        val result = FriendBiz.refreshFriendList(100, 50)
        return if (result.isSuccess) DataResult.success(result.data) else DataResult.error(result.exception?.message)
    }

    /** Whether the user is banned in the game: only the backend's code 3009 carries the answer. */
    override fun queryUserBannedByGameId(gameId: Long): Flow<DataResult<Int?>> = flow { emit(userRepository.queryUserBannedInGame(gameId)) }

    // ---- creator center

    override fun fetchCreatorCenter(): suspend () -> UgcCreatorCenter = {
        UgcCreatorCenterCaster(suspendApi(ApiResult.CODE_OK) { UgcCreatorCenterFetcher(editorRepository).fetch() as ApiResult<UgcCreatorCenter?> }())
    }

    // ---- UGC publish, share help

    override fun publishArchived(auditId: Long): Flow<DataResult<Any?>> = gameRepository.archivedPublish(auditId)

    /** What the clipboard text points at: a friend's share help request. */
    override fun getClipData(clipText: String): Flow<DataResult<ShareLeCoinHelpInfo>> =
        emitting { ShareLeCoinClipboardFlow(shareRepository, clipText).collect(it) }

    // ---- game update patches

    /** The patch from the installed apk (oldMd5) to the new one; an unexpired cached answer is used first. */
    override fun requestFlow(newMd5: String?, oldMd5: String, compressMethod: String, supportCompresses: List<String>): Flow<DataResult<CalriVioInfo>> =
        CalriVioInfoFetch(gameRepository).getCalriVioInfo(oldMd5, newMd5.orEmpty(), compressMethod, supportCompresses)

    // ---- family match, group photo, homepage like

    override fun getFamilyMemberList(familyId: String): Flow<DataResult<ArrayList<com.meta.box.data.model.editor.family.Member>>> =
        ralviLiaRepository.getRalviLiaMemberList(familyId)

    override fun likeHomepage(uuid: String, homepageId: String): Flow<DataResult<Any?>> =
        communityRepository.likeHomepage(homepageId, "like", uuid)

    override fun likePhoto(photoId: String): Flow<DataResult<Any?>> = ralviLiaRepository.addLikeToPhoto(photoId)

    override fun unlikePhoto(photoId: String): Flow<DataResult<Any?>> = cancelLikeToPhoto(metaApiHolder, photoId)

    // ---- editor tab, start-up: disaster notice, plaza banner, engine version, cps shop, captcha

    val deviceRepository = DeviceRepository(metaApi)
    val mwRepository = MWRepository(metaApi)

    override fun fetchDisaster(): Flow<DataResult<com.meta.box.data.model.DisasterInfo>> =
        emitting { DeviceDisasterInfoFetch(deviceRepository, it).fetch() }

    override fun getPlazaBanner(): Flow<DataResult<TTaiConfig>> = flow { PlazaBannerJobImpl(editorRepository).execute(this) }

    override suspend fun checkMwVersion(version: String): DataResult<String> = request { MwVersionFetch(mwRepository, version).fetch() }

    override suspend fun getCpsInfo(): DataResult<com.meta.box.data.model.cps.CpsInfoResponse> = request { metaApi.getCpsInfo() }

    override fun getCaptcha(token: String): Flow<DataResult<com.meta.box.data.model.captcha.CaptchaInfo>> =
        emitting { CaptchaCollector(gameWelfareRepository, token).collect(it) }

    // ---- in-game (MGS): a player's card

    override fun fetchUserCard(packageName: String, uuid: String): Flow<DataResult<com.meta.biz.mgs.data.model.MgsPlayerInfo>> =
        requestFlow { metaApi.getMgsUserCard(packageName, uuid) }

    // ---- TS content page, UGC works

    override fun getTsContentPage(page: Int, pageSize: Int): Flow<DataResult<PagingApiResult<com.meta.box.data.model.home.TsContentInfo>>> =
        requestFlow { metaApi.getTsContentPage(page, pageSize) }

    override fun getUgcWorkStatus(ugcId: Long, activityName: String): suspend () -> com.meta.box.data.model.editor.UgcWorkStatus = {
        val result = request<com.meta.box.data.model.editor.UgcWorkStatus> { metaApi.getUgcWorkStatus(ugcId, activityName) }
        result.data ?: throw IllegalStateException(result.message ?: "")
    }

    override suspend fun getUgcGamesByIds(ids: List<String>): DataResult<UgcGameInfo> =
        request { metaApi.getUgcGamesByIds(hashMapOf("ids" to ids)) }

    // ---- editor: the published id of a local draft's package

    override fun getIdByPackageName(packageName: String): Flow<DataResult<String>> = requestFlow { metaApi.getIdByPackageName(packageName) }

    // ---- game detail: how often the page of a package was entered

    override fun getGamePkgCount(packageName: String): Int {
        val mmkv = metaKV.analyticKV.mmkv
        val count = mmkv.getInt("key_game_pkg_count_$packageName", 0) + 1
        mmkv.putInt("key_game_pkg_count_$packageName", count)
        return count
    }

    override fun getTipCount(eventKey: String, date: String): DataResult<Int> =
        DataResult.success(metaKV.analyticKV.mmkv.getInt("key_tip_count_${eventKey}_$date", 0))

    override fun setTipCount(count: Int, eventKey: String, date: String) {
        metaKV.analyticKV.mmkv.putInt("key_tip_count_${eventKey}_$date", count)
    }

    override fun getTotalTipCount(date: String): DataResult<Int> =
        DataResult.success(metaKV.analyticKV.mmkv.getInt("key_total_tip_count_$date", 0))

    override fun setTotalTipCount(count: Int, date: String) {
        metaKV.analyticKV.mmkv.putInt("key_total_tip_count_$date", count)
    }

    // ---- in-game (MGS) launch: TS type, game info, room status

    override suspend fun getTsTypeInfo(gameId: String): DataResult<com.meta.box.data.model.editor.TSTypeInfo> =
        request { TsTypeInfoFetch(editorRepository, gameId)() }

    /** Looks in the local database first, then asks the server. */
    override suspend fun getGameInfoByGameId(gameId: String): DataResult<MetaAppInfoEntity> =
        DataResult.success(mgsRepository.getMgsGameInfoByGameId(gameId))

    override fun getRoomStatusParam(gameId: String, map: Map<String, String>): Flow<DataResult<String>> =
        requestFlow { metaApi.getRoomStatusParam(gameId, map) }

    /** param is sent as the room's version, left out when empty. */
    override fun getGameRoomStatus(roomId: String, param: String?): Flow<DataResult<com.meta.box.data.model.game.GameRoomStatus>> =
        emitting { GameEventRoomStatusFetch(gameEventRoomRepository).getRoomStatus(param, roomId).collect(it) }

    // ---- profile: the province and city list

    val cityJsonRepository = CityJsonRepository(metaApi, cache)

    override fun fetchProvinceCityList(): Flow<ArrayList<com.meta.box.data.model.community.CityJsonBean>?> =
        emitting { it.emitCityJson(cityJsonRepository) }

    // ---- creator center: the apply status, the content config

    override fun fetchCreatorApply(): suspend () -> com.meta.box.data.model.editor.UgcCreatorApply = {
        UgcCreatorApplyChecker(ugcCreatorApplyApiCall(ApiResult.CODE_OK) {
            ApplyUgcCreatorContinuation(editorServices)() as ApiResult<com.meta.box.data.model.editor.UgcCreatorApply?>
        })
    }

    override fun fetchCreatorContentConfig(): suspend () -> TTaiConfig = {
        val result = request<TTaiConfig> { metaApi.fetchCreatorContentConfig() }
        result.data ?: throw IllegalStateException(result.message ?: "")
    }

    override fun fetchCreatorStatistics(orderId: String?): suspend () -> com.meta.box.data.model.editor.UgcCreatorStatisticsPage = {
        val result = request<com.meta.box.data.model.editor.UgcCreatorStatisticsPage> { UgcCreatorWorkListContinuation(editorServices, orderId)() }
        result.data ?: throw IllegalStateException(result.message ?: "")
    }

    companion object {
        /** Page size of the list calls whose callers name none. */
        const val PAGE_SIZE = 20
    }
}
