/*
 * Builds the dependency-injection registrations for the app's interactors and helper services.
 * InteractorModuleInit receives a Koin Module and declares one single definition per service type.
 * Each declaration pairs an explicit type with a separately defined definition object, so the
 * objects hold the construction logic and this file only decides which type each object is bound
 * to. All 64 declared types are distinct, and each names a different definition object, so no
 * declaration here replaces another.
 */
package app.di2

import app.zalsarex.PopupCounter
import app.attention.AttentionInteractor
import adfree.coupon.AdFreeCouponManager
import app.editor.AvatarGameLoader
import app.gamedetail.SharedVideoPlayerController
import app.receivers.TrackerService
import pcdn.PcdnInteractor
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.AccountLinkedInteractor
import com.meta.box.data.interactor.AdEventInteractor
import com.meta.box.data.interactor.ArchiveInteractor
import com.meta.box.data.interactor.AssistInsInteractor
import com.meta.box.data.interactor.AutoRefundInteractor
import com.meta.box.data.interactor.GarvoBexInteractor
import com.meta.box.data.interactor.CompositeTimedTask
import com.meta.box.data.interactor.ControllerInteractor
import com.meta.box.data.interactor.ControllerLockManager
import com.meta.box.data.interactor.ConversationInteractor
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.EditorInteractor
import com.meta.box.data.interactor.EmojiInteractor
import com.meta.box.data.interactor.EmulatorGameInteractor
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.DallaVelInteractor
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.GameAutoDownloadInteractor
import com.meta.box.data.interactor.GameDownloadFloatingBallInteractor
import com.meta.box.data.interactor.GameLaunchInteractor
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.HomeTabInteractor
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.interactor.KeFuInteractor
import com.meta.box.data.interactor.KvListHolder
import com.meta.box.data.interactor.LaunchGameInteractor
import com.meta.box.data.interactor.LeCodeParseInteractor
import com.meta.box.data.interactor.LogoffInteractor
import com.meta.box.data.interactor.MetaAppScope
import com.meta.box.data.interactor.MetaConfigInteractor
import com.meta.box.data.interactor.MetaEventReporter
import com.meta.box.data.interactor.MetaKvHolder
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.interactor.MobilePointsInteractor
import com.meta.box.data.interactor.NetworkStatusMonitor
import com.meta.box.data.interactor.PackageInstallReceiverManager
import com.meta.box.data.interactor.PayInteractor
import com.meta.box.data.interactor.ProcessStatusInteractor
import com.meta.box.data.interactor.ProxyStartupInteractor
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.data.interactor.RealtimeEventAggregator
import com.meta.box.data.interactor.RecommendTagListInteractor
import com.meta.box.data.interactor.ShareLeCoinInteractor
import com.meta.box.data.interactor.SpaceManagementInteractor
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.interactor.TokenLockReporter
import com.meta.box.data.interactor.TrustGameInfoInteractor
import com.meta.box.data.interactor.SolreRixInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.interactor.UpdateAppInteractor
import com.meta.box.data.interactor.UploadFileInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.interactor.VideoCacheHelper
import com.meta.box.data.interactor.AppContextStore
import org.koin.core.module.Module

/**
 * Registers the interactor singletons in the root scope, in order.
 */
object InteractorModuleInit : Function1<Module, Unit> {
    /**
     * Receives the Module as its argument. Kotlin treats (Module) -> Unit and Module.() -> Unit as
     * interchangeable, so this object can be passed directly as a module declaration. The body
     * only records definitions. With no createdAtStart flag, Koin builds each instance on its
     * first request and returns that same instance on every later request. So the order of lines
     * here does not set the order in which services are constructed; that follows whichever
     * consumer first asks for which type.
     */
    override fun invoke(module: Module) {
        // The explicit type argument is the lookup key. A consumer asking for DeviceInfoProvider
        // gets whatever DeviceInteractorDefinition builds. If that object returns a subtype, only
        // DeviceInfoProvider is bound, and asking for the subtype fails unless it is also added
        // with bind.
        module.single<DeviceInfoProvider>(definition = DeviceInteractorDefinition)
        module.single<AccountInteractor>(definition = ContextInteractorDefinition3)
        module.single<GameDownloaderInteractor>(definition = DownloadInteractorDefinition)
        module.single<UpdateAppInteractor>(definition = XdInteractorProvider)
        module.single<LogoffInteractor>(definition = LogoffInteractorDefinition)
        module.single<PackageInstallReceiverManager>(definition = PackageInstallReceiverManagerDefinition)
        module.single<LaunchGameInteractor>(definition = LaunchGameInteractorDefinition)
        module.single<UploadFileInteractor>(definition = AppInteractorDefinition)
        module.single<PayInteractor>(definition = PayInteractorDefinition)
        module.single<GameLaunchInteractor>(definition = GameLaunchInteractorDefinition)
        module.single<ControllerLockManager>(definition = ControllerLockManagerDefinition)
        module.single<KeFuInteractor>(definition = SingleRepositoryInteractorDefinition)
        module.single<FriendInteractor>(definition = SingleContextDefinition)
        module.single<ImInteractor>(definition = SingleDatabaseInteractorDefinition)
        module.single<TrackerService>(definition = ContextSingletonFactory)
        module.single<H5PageConfigInteractor>(definition = JobInteractorDefinition)
        module.single<TokenLockReporter>(definition = UserRepositoryDefinition)
        // ContextInteractorDefinition, ContextInteractorDefinition2 and
        // ContextInteractorDefinition3 are three separate objects bound to VideoCacheHelper,
        // AdEventInteractor and AccountInteractor. A shared name stem implies no shared instance,
        // since each single keeps its own.
        module.single<VideoCacheHelper>(definition = ContextInteractorDefinition)
        module.single<ControllerInteractor>(definition = ControllerInteractorDefinition)
        module.single<UserPrivilegeInteractor>(definition = UserPrivilegeInteractorDefinition)
        module.single<SpaceManagementInteractor>(definition = SqlInteractorDefinition)
        module.single<NetworkStatusMonitor>(definition = MarketInteractorDefinition)
        module.single<AppContextStore>(definition = ApplicationInteractorDefinition)
        module.single<AdFreeCouponManager>(definition = AppCacheDefinition)
        module.single<PopupCounter>(definition = EmptyRepositoryDefinition)
        module.single<MetaEventReporter>(definition = DataInteractorProvider)
        module.single<MgsInteractor>(definition = O8InteractorFactory)
        module.single<MetaConfigInteractor>(definition = GbInteractorFactory)
        module.single<KvListHolder>(definition = K6InteractorFactory)
        module.single<TTaiInteractor>(definition = TTaiInteractorDefinition)
        module.single<AutoRefundInteractor>(definition = AutoRefundInteractorDefinition)
        module.single<DallaVelInteractor>(definition = StatelessInteractorDefinition)
        module.single<ArchiveInteractor>(definition = DataInteractorDefinition)
        module.single<PublishPostInteractor>(definition = PublishPostInteractorDefinition)
        // Although this class sits under app.gamedetail, it is registered in the root scope. One
        // controller instance therefore outlives any single screen and is shared by every consumer
        // until the Koin application is stopped or this module is unloaded.
        module.single<SharedVideoPlayerController>(definition = ContextSingletonDefinition)
        module.single<EditorInteractor>(definition = EditorInteractorDefinition)
        // Like every other entry, this is a single, so all consumers receive the same MetaAppScope
        // instance rather than a fresh one per request.
        module.single<MetaAppScope>(definition = SingleInteractorDefinition)
        module.single<PcdnInteractor>(definition = SingleAnalyticsDefinition)
        module.single<SolreRixInteractor>(definition = SingleRepositoryWrapperDefinition)
        module.single<CompositeTimedTask>(definition = CompositeTimedTaskDefinition)
        module.single<MobilePointsInteractor>(definition = MobilePointsInteractorDefinition)
        module.single<ProxyStartupInteractor>(definition = ProxyStartupInteractorDefinition)
        module.single<AvatarGameLoader>(definition = AvatarGameLoaderDefinition)
        module.single<GameDownloadFloatingBallInteractor>(definition = GameDownloadFloatingBallInteractorDefinition)
        module.single<UniGameStatusInteractor>(definition = RocketInteractorDefinition)
        module.single<AttentionInteractor>(definition = ShareHelperDefinition)
        module.single<SubscribedGamePreloader>(definition = MultiDependencyInteractorDefinition)
        // A missing dependency is not caught here. If a definition object resolves a type that no
        // loaded module declares, Koin throws only when that definition first runs, at the first
        // request for the type it builds.
        module.single<AdEventInteractor>(definition = ContextInteractorDefinition2)
        module.single<ShareLeCoinInteractor>(definition = MultiInteractorDefinition)
        module.single<RalviLiaInteractor>(definition = W1InteractorProvider)
        module.single<ProcessStatusInteractor>(definition = WaInteractorFactory)
        module.single<TrustGameInfoInteractor>(definition = TrustGameInfoInteractorDefinition)
        module.single<ConversationInteractor>(definition = ConversationInteractorDefinition)
        module.single<HomeTabInteractor>(definition = HomeTabInteractorDefinition)
        module.single<EmojiInteractor>(definition = EmojiInteractorDefinition)
        module.single<EmulatorGameInteractor>(definition = EmulatorGameInteractorDefinition)
        module.single<AssistInsInteractor>(definition = AssistInsInteractorDefinition)
        module.single<GarvoBexInteractor>(definition = GarvoBexInteractorDefinition)
        module.single<RecommendTagListInteractor>(definition = RecommendTagListInteractorDefinition)
        module.single<MetaKvHolder>(definition = SingleStoreDefinition)
        module.single<GameAutoDownloadInteractor>(definition = SingleDataServiceDefinition)
        module.single<LeCodeParseInteractor>(definition = SingleUserServiceDefinition)
        // Binding a second single to a type already declared here would, depending on Koin's
        // override setting, either fail when the module is loaded or silently replace the earlier
        // definition for every consumer.
        module.single<RealtimeEventAggregator>(definition = RecommendRealtimeBehaviorInteractorDefinition)
        // Taken by AccountInteractor.handleLoginStatus on every login status.
        module.single<AccountLinkedInteractor> { AccountLinkedInteractor() }
    }
}
