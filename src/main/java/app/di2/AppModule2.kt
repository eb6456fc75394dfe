/*
 * Builds one Koin module that tells the dependency container how to produce the listed view
 * models, plus one search source class. Every entry is a factory keyed by the class in its type
 * argument. A lookup for that class runs the paired definition and returns a fresh instance that
 * the container does not keep. All entries but one hand construction to a separately declared
 * definition value, which runs with the container's scope and any parameters the caller passed, so
 * it can fetch its own dependencies. The module takes effect only after it is loaded into a
 * started Koin application; a lookup before that, or for a class not listed here, fails when it is
 * resolved rather than at compile time.
 */
package app.di2

import app.account.AccountSettingViewModel
import app.account.AccountSwitchViewModel
import accountpassword.AccountPasswordViewModel
import app.appraise.AppraiseViewModel
import archived2.ArchivedMainViewModel
import archived2.ArchivedTabsViewModel
import app.archived.ArchivedMyBuildAllViewModel
import app.archived.mylike.ArchivedILikeViewModel
import app.archived2.ArchivedPublishedViewModel
import app.community.article.ArticleDetailViewModel
import app.attention.AttentionTabViewModel
import app.callback.WelfareCaptchaViewModel
import app.chat.settings.ChatSettingViewModel
import choice.ChoiceHomeViewModel
import app.circle.feed.CircleBlockViewModel
import app.tellevio.TelleVioViewModel
import app.zenvadex.ZenvaDexSpaceViewModel
import com.meta.box.ui.community.post.PublishPostViewModel
import com.meta.box.ui.talvolor.label.LabelGameSetViewModel
import com.meta.box.ui.mgs.expand.MgsConversationViewModel
import com.meta.box.ui.screenrecord.ScreenRecordViewModel
import conversation.ConversationViewModel
import app.developer.BuildConfigViewModel
import app.developer.DevPandoraToggleViewModel
import editor.create.EditorCreateViewModel
import quaralix.QuaraLixViewModel
import app.editor.tab.EditorMainViewModel
import app.editor.published.EditorPublishedViewModel
import app.talvolor.TalvoLorMoreViewModel
import app.editprofile.EditProfileViewModel
import app.ui.viewmodel.EmptyViewModel
import app.feedback.FeedbackViewModel
import floatball2.FloatingBallViewModel
import app.friend2.AddFriendViewModel
import app.friend2.FriendInfoViewModel
import friendlist.FriendListViewModel
import app.friendrequest.FriendRequestListViewModel
import friendsearch.FriendSearchViewModel
import app.floatball.GameDownloadedViewModel
import app.floatball.GameUserBannedViewModel
import app.prirenix.main.PrireNixMainViewModel
import app.ui.talvolor.PrireNixMoreViewModel
import app.gamedetail2.GameDetailViewModel
import floatingball.exit.games.GamesFeedViewModel
import app.home.HomeViewModel
import home.community.HomeCommunityViewModel
import app.community.article2.HomepageArticleViewModel
import app.community.comment.HomepageCommentViewModel
import app.login2.LoginViewModel
import app.login.LoginConfirmViewModel
import app.logoff.LogoffViewModel
import app.editor.MainViewModel
import app.editor.MoreFeaturesViewModel
import conversation.MessageTabsViewModel
import room.warning.MetaViewModel
import app.mygame.MyGameViewModel
import org.koin.dsl.module
import app.choice.tab.PageViewModel
import app.parental.GameManagerModel
import app.parental.GameManagerSearchViewModel
import app.parental.ParentalModelPasswordViewModel
import friend.played.PlayedGameViewModel
import app.rank.RankListViewModel
import app.rank.RankViewModel
import realname.RealNameViewModel
import mirevo.RecentGamesViewModel
import app.detail.relevant.RelevantInfoViewModel
import app.viewmodel.RepositoryViewModel
import app.search.SearchViewModel
import app.community.draft.SelectCircleViewModel
import app.share.FriendViewModel
import app.share.GameDetailShareBitmapViewModel
import app.share.GameDetailShareCircleSearchViewModel
import app.solsanex.ShareViewModel
import belrebex.StorageSpaceClearViewModel
import app.quamenix.QuameNixViewModel
import app.quamenix.SuperRecommendGameViewModel
import gametag.TagGameListViewModel
import app.launch2.TSLaunchViewModel
import app.prinora.PrinoRaViewModel
import solrerix.SolreRixMultiGameViewModel
import app.ugc.detail.UgcDetailViewModel
import app.community.addgame.RecentUgcGameViewModel
import ui.search.ugc.UgcSearchViewModel
import app.fans.UserFansViewModel
import app.welfare.args.GameWelfareViewModel
import melderex.MelderexHomeViewModel

object AppModule2 {

    // View models, each one created anew whenever it is requested
    @JvmField
    val appModule = module {
        // The explicit type argument fixes the lookup key: callers must ask for exactly the class
        // named here, and a definition whose result is not that class will not compile. Passing a
        // named definition instead of an inline lambda keeps the constructor call and its get()
        // lookups in one reusable value.
        factory<MainViewModel>(definition = FiveDepViewModelDefinition)
        // A factory is never cached, so two lookups of HomeViewModel, even from the same screen,
        // return two instances whose state is not shared. State meant to be shared has to live in
        // a dependency that the definition fetches.
        factory<HomeViewModel>(definition = HomeViewModelDefinition)
        factory<GameDetailViewModel>(definition = GameDetailViewModelDefinition2)
        // Two classes share the simple name SearchViewModel, so this one is written fully
        // qualified. Because the container keys on the full class, this entry and the next stay
        // separate, and a request for the imported app.search.SearchViewModel never reaches
        // SearchViewModelDefinition.
        factory<app.community.addgame.SearchViewModel>(definition = SearchViewModelDefinition)
        factory<SearchViewModel>(definition = SearchViewModelFactory)
        factory<UgcSearchViewModel>(definition = AboutViewModelDefinition)
        factory<EmptyViewModel>(definition = StaticViewModelDefinition)
        factory<BuildConfigViewModel>(definition = AppDatabaseDaoDefinition)
        factory<LogoffViewModel>(definition = LogoffViewModelDefinition)
        factory<LoginViewModel>(definition = LoginViewModelDefinition)
        factory<MoreFeaturesViewModel>(definition = NpViewModelDefinition)
        factory<AccountSettingViewModel>(definition = ViewModelInteractorDefinition)
        factory<AccountSwitchViewModel>(definition = ToolsViewModelDefinition)
        factory<DevPandoraToggleViewModel>(definition = XlViewModelDefinition)
        // Unlike every other entry, this one builds its view model inline with a no-argument
        // constructor. It takes no dependencies or parameters from the container, and its key is
        // inferred from the constructor call as draft.LocalDraftViewModel.
        factory { draft.LocalDraftViewModel() }
        factory<MyGameViewModel>(definition = MyGameViewModelDefinition)
        factory<RecentUgcGameViewModel>(definition = RecentUgcGameViewModelDefinition)
        factory<MessageTabsViewModel>(definition = MessageTabsViewModelDefinition)
        factory<FriendListViewModel>(definition = ThreeDepViewModelDefinition)
        factory<FriendRequestListViewModel>(definition = PairViewModelDefinition)
        factory<AddFriendViewModel>(definition = PlainStateViewModelDefinition)
        factory<FriendSearchViewModel>(definition = ViewModelRepositoryDefinition)
        // This is the imported conversation.ConversationViewModel. The next line registers the
        // chat2 class of the same simple name under its own key, so which of the two a caller
        // receives depends only on the class it imports.
        factory<ConversationViewModel>(definition = ConversationViewModelFactory)
        factory<app.chat2.ConversationViewModel>(definition = ViewModelHomeDefinition)
        factory<ChatSettingViewModel>(definition = ImChatSettingViewModelDefinition)
        factory<FriendInfoViewModel>(definition = FriendInfoViewModelDefinition)
        factory<PageViewModel>(definition = PageViewModelDefinition)
        factory<ChoiceHomeViewModel>(definition = CommunityViewModelDefinition)
        factory<RankViewModel>(definition = RankViewModelDefinition)
        // The pairing follows the type argument, not the definition's name. RankListViewModel is
        // built by ReportViewModelDefinition, while GameUserBannedViewModel below uses
        // ReportViewModelDefinition2, so editing one definition changes only the class it is
        // paired with here.
        factory<RankListViewModel>(definition = ReportViewModelDefinition)
        factory<TalvoLorMoreViewModel>(definition = TalvoLorMoreViewModelDefinition)
        factory<MelderexHomeViewModel>(definition = ShareViewModelDefinition)
        factory<RealNameViewModel>(definition = OqViewModelDefinition)
        factory<FloatingBallViewModel>(definition = SnViewModelDefinition)
        factory<GamesFeedViewModel>(definition = GamesFeedViewModelDefinition)
        factory<ParentalModelPasswordViewModel>(definition = ParentalModelPasswordViewModelDefinition)
        factory<GameManagerModel>(definition = DatabaseViewModelDefinition2)
        factory<GameManagerSearchViewModel>(definition = LocalStorageViewModelDefinition)
        factory<AccountPasswordViewModel>(definition = CounterViewModelDefinition)
        factory<RelevantInfoViewModel>(definition = ViewModelExchangeDefinition)
        factory<ScreenRecordViewModel>(definition = ViewModelScreenRecordDefinition)
        factory<ArchivedMainViewModel>(definition = ViewModelProfileDefinition)
        factory<ArchivedMyBuildAllViewModel>(definition = ArchivedMyBuildAllViewModelDefinition)
        factory<ArchivedILikeViewModel>(definition = ArchivedILikeViewModelDefinition)
        factory<ArchivedPublishedViewModel>(definition = ArchivedPublishedViewModelDefinition)
        factory<EditorPublishedViewModel>(definition = EditorPublishedViewModelDefinition)
        // EditorMainViewModel is built by GameDetailViewModelDefinition, while GameDetailViewModel
        // above uses GameDetailViewModelDefinition2. When changing either value, trace its uses
        // through this block rather than through its name.
        factory<EditorMainViewModel>(definition = GameDetailViewModelDefinition)
        factory<QuaraLixViewModel>(definition = TaskViewModelDefinition)
        factory<UgcDetailViewModel>(definition = SettingsViewModelDefinition)
        factory<MetaViewModel>(definition = MetaViewModelDefinition)
        factory<GameUserBannedViewModel>(definition = ReportViewModelDefinition2)
        factory<ShareViewModel>(definition = SessionViewModelDefinition)
        factory<GameDetailShareCircleSearchViewModel>(definition = BlV0ViewModelDefinition)
        factory<FriendViewModel>(definition = BlR1ViewModelDefinition)
        factory<GameDetailShareBitmapViewModel>(definition = GameDetailShareBitmapViewModelDefinition)
        factory<PrireNixMainViewModel>(definition = PrireNixMainViewModelDefinition)
        factory<CircleBlockViewModel>(definition = CircleBlockViewModelDefinition)
        factory<TelleVioViewModel>(definition = FourDepViewModelDefinition)
        // Entry order inside the block does not affect resolution. Definitions run lazily at
        // lookup time, so one entry's dependencies may be registered further down or in another
        // loaded module, as long as they are loaded before the lookup.
        factory<UserFansViewModel>(definition = PlainViewModelDefinition)
        factory<EditProfileViewModel>(definition = ValidatedViewModelDefinition)
        factory<HomepageArticleViewModel>(definition = ViewModelRepositoryDefinitionB)
        factory<HomepageCommentViewModel>(definition = ViewModelManagerDefinition)
        factory<RecentGamesViewModel>(definition = ViewModelSettingsDefinition)
        // A caller can pass values with parametersOf when it injects a view model; they arrive in
        // the definition's ParametersHolder. A definition that reads a parameter the caller did
        // not supply fails at that lookup, not at startup.
        factory<ArticleDetailViewModel>(definition = ArticleDetailViewModelFactory)
        factory<PublishPostViewModel>(definition = PublishPostViewModelDefinition)
        factory<GameWelfareViewModel>(definition = GameWelfareViewModelDefinition)
        // LoginConfirmViewModel is built by FeedbackViewModelDefinition, while FeedbackViewModel
        // itself, further down, uses RnViewModelDefinition. Check this pairing before assuming a
        // definition builds the class it is named after.
        factory<LoginConfirmViewModel>(definition = FeedbackViewModelDefinition)
        // StorageSpaceClearViewModel uses DatabaseViewModelDefinition, and GameManagerModel above
        // uses DatabaseViewModelDefinition2. The two values are distinct, and each serves only the
        // class it is paired with in this block.
        factory<StorageSpaceClearViewModel>(definition = DatabaseViewModelDefinition)
        factory<TagGameListViewModel>(definition = SoViewModelDefinition)
        factory<SolreRixMultiGameViewModel>(definition = IrViewModelDefinition)
        factory<RepositoryViewModel>(definition = InViewModelDefinition)
        factory<PrireNixMoreViewModel>(definition = KnViewModelDefinition)
        factory<TSLaunchViewModel>(definition = TSLaunchViewModelDefinition)
        factory<ArchivedTabsViewModel>(definition = ArchivedTabsViewModelDefinition)
        factory<PrinoRaViewModel>(definition = PrinoRaViewModelDefinition)
        factory<PlayedGameViewModel>(definition = RepositoryViewModelDefinition)
        factory<WelfareCaptchaViewModel>(definition = SingleRepoViewModelDefinition)
        factory<ZenvaDexSpaceViewModel>(definition = BillingViewModelDefinition)
        factory<GameDownloadedViewModel>(definition = ViewModelRepositoryAndServiceDefinition)
        factory<AttentionTabViewModel>(definition = ViewModelAccountDefinition)
        factory<HomeCommunityViewModel>(definition = ViewModelFeedDefinition)
        factory<SelectCircleViewModel>(definition = SelectCircleViewModelFactory)
        factory<EditorCreateViewModel>(definition = EditorCreateViewModelDefinition)
        factory<SuperRecommendGameViewModel>(definition = SuperRecommendGameViewModelDefinition)
        factory<QuameNixViewModel>(definition = QuameNixViewModelDefinition)
        factory<AppraiseViewModel>(definition = ListViewModelDefinition)
        factory<MgsConversationViewModel>(definition = MgsConversationViewModelDefinition)
        factory<LabelGameSetViewModel>(definition = TalvoLorLabelViewModelDefinition)
        factory<FeedbackViewModel>(definition = RnViewModelDefinition)
        // Registered from their definitions; each builds its view model with the arguments it needs.
        factory<app.mygame.MyGameEditViewModel>(definition = StatisticsViewModelDefinition)
        factory<app.photo.FamilyMainViewModel>(definition = ApplicationViewModelDefinition)
        factory<app.share.GameDetailShareViewModel>(definition = BlViewModelDefinition)
        // RemarkViewModel is paired with ChatSettingViewModelDefinition, while
        // ChatSettingViewModel itself uses ImChatSettingViewModelDefinition. Changing either
        // definition affects only the class named on its own line.
        factory<com.meta.box.ui.im.chatsetting.RemarkViewModel>(definition = ChatSettingViewModelDefinition)
        factory<evretro.CircleMultiGameViewModel>(definition = CircleMultiGameViewModelDefinition)
        factory<com.meta.box.ui.developer.viewmodel.DeveloperViewModel>(definition = DeveloperViewModelDefinition)
        factory<app.family.MyFamilyMatchViewModel>(definition = EmptyViewModelDefinition)
        factory<subscribe.MySubscribedGameViewModel>(definition = EqViewModelDefinition)
        factory<app.family.match.FamilySyriTorViewModel>(definition = FamilySyriTorViewModelDefinition)
        factory<app.dradetix.DradeTixMoreViewModel>(definition = FeedViewModelDefinition)
        factory<gamelabel.AllGameLabelViewModel>(definition = FeedbackViewModelDefinition2)
        factory<com.meta.box.ui.fennovio.AssistFennoVioViewModel>(definition = FennoVioViewModelDefinition)
        factory<app.groupshare.GroupPairShareViewModel>(definition = GroupPairShareViewModelDefinition)
        factory<app.groupphoto.GroupPhotoDetailViewModel>(definition = GroupPhotoDetailViewModelDefinition)
        factory<editor.photogroup.GroupPhotoViewModel>(definition = GroupPhotoViewModelDefinition)
        factory<home.solrerix.HomeSolreRixViewModel>(definition = HomeSolreRixViewModelDefinition)
        // GameDetailInOutViewModel is built by MainViewModelDefinition, while MainViewModel at the
        // top of the block uses FiveDepViewModelDefinition.
        factory<app.gamedetail.inout.GameDetailInOutViewModel>(definition = MainViewModelDefinition)
        factory<app.ralvilia.NewPhotoViewModel>(definition = MessageViewModelDefinition2)
        factory<com.meta.box.function.metaverse.MetaVerseViewModel>(definition = MetaverseViewModelDefinition)
        factory<developer.DeveloperReviewGameViewModel>(definition = DeveloperReviewGameViewModelDefinition)
        factory<realname.dialog.RealNameClearViewModel>(definition = PqViewModelDefinition)
        factory<app.appraise2.AppraiseDetailViewModel>(definition = ProfileViewModelDefinition)
        // This RealNameViewModel is a different class from the imported realname.RealNameViewModel
        // registered earlier, so it is written fully qualified. Each keeps its own key and
        // definition, and the simple-named import always resolves to the earlier entry.
        factory<com.meta.box.ui.realname.RealNameViewModel>(definition = RealNameViewModelDefinition)
        factory<app.dialog2.RecommendInAppCouponViewModel>(definition = RecommendInAppCouponViewModelDefinition)
        factory<fennovio.recommend.RecommendInGameCouponViewModel>(definition = RecommendInGameCouponViewModelDefinition)
        factory<ui.appraise.PublishAppraiseViewModel>(definition = RecommendViewModelDefinition)
        factory<settings.SettingViewModel>(definition = SettingViewModelDefinition)
        // GarvoBexViewModel uses SettingsViewModelDefinition2; UgcDetailViewModel uses
        // SettingsViewModelDefinition, and SettingViewModel on the line above uses
        // SettingViewModelDefinition. The three values are separate, with one class each.
        factory<garvobex.GarvoBexViewModel>(definition = SettingsViewModelDefinition2)
        factory<app.share.help.ShareLeCoinHelpViewModel>(definition = ShareLeCoinHelpViewModelDefinition)
        factory<app.home.game.HomeGameTabViewModel>(definition = ShopViewModelFactory)
        factory<app.subscribe.board.SubscribeBoardTabViewModel>(definition = SubscribeBoardTabViewModelDefinition)
        factory<app.subscribe2.SubscribedGameViewModel>(definition = SubscriptionViewModelDefinition)
        factory<bratavel.message.NotificationViewModel>(definition = TmViewModelDefinition)
        // This source class is registered the same way as the view models. Every consumer that
        // resolves it gets its own instance, and none is shared through the container.
        factory<app.community.addgame.UgcGameSearchSource>(definition = UgcGameSearchSourceDefinition)
        factory<app.ugc.recent.UgcRecentPlayOriginViewModel>(definition = UgcRecentPlayOriginViewModelDefinition)
        factory<subscribe.success.SubscribeNoticeViewModel>(definition = UserProfileViewModelDefinition)
        factory<app.home.config.TabConfigViewModel>(definition = ViewModelEmptyDefinition)
        factory<app.community.addgame.AddGameItemViewModel>(definition = AddGameViewModelDefinition)
        factory<com.meta.box.ui.detail.room2.TSGameRoomViewModel>(definition = RoomDetailViewModelDefinition)
        factory<app.account.BindPhoneViewModel>(definition = AjViewModelDefinition)
        factory<app.friend3.FriendApplyViewModel>(definition = FriendApplyViewModelDefinition)
        factory<conversation.MessageDetailViewModel>(definition = MessageDetailViewModelDefinition)
        // New entries go inside this block. Registering a class that is already listed, without a
        // qualifier, would put two definitions on one key, so compare the fully qualified name
        // with the entries above first.
        factory<app.choice.HomeSubscribeViewModel>(definition = ViewModelUserDefinition)
    }
}
