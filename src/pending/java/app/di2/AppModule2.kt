package app.di2

import account.AccountBindViewModel
import app.account.AccountSettingViewModel
import app.account.AccountSwitchViewModel
import accountpassword.AccountPasswordViewModel
import addfriend.placeholder
import app.appraise.AppraiseViewModel
import archived2.ArchivedMainViewModel
import archived2.ArchivedTabsViewModel
import app.archived.ArchivedMyBuildAllViewModel
import app.archived.mylike.ArchivedILikeViewModel
import app.archived2.ArchivedPublishedViewModel
import app.community.article.ArticleDetailViewModel
import app.attention.AttentionTabViewModel
import avatar.AvatarViewModel
import app.callback.WelfareCaptchaViewModel
import app.chat.settings.ChatSettingViewModel
import choice.ChoiceHomeViewModel
import circle.CircleViewModel
import app.circle.feed.CircleBlockViewModel
import app.tellevio.TelleVioViewModel
import app.zenvadex.ZenvaDexSpaceViewModel
import com.meta.box.function.metaverse.MetaverseViewModel
import com.meta.box.ui.community.post.PublishPostViewModel
import com.meta.box.ui.detail.room2.RoomDetailViewModel
import com.meta.box.ui.talvolor.label.TalvoLorLabelViewModel
import com.meta.box.ui.fennovio.FennoVioViewModel
import com.meta.box.ui.im.chatsetting.ChatSettingViewModel2
import com.meta.box.ui.mgs.expand.MgsConversationViewModel
import com.meta.box.ui.realname.RealNameViewModel2
import com.meta.box.ui.screenrecord.ScreenRecordViewModel
import communityitem.CommunityItemViewModel
import conversation.ConversationViewModel
import app.developer.BuildConfigViewModel
import developer.DevEnvViewModel
import app.developer.DevPandoraToggleViewModel
import developer.DevToolsViewModel
import devsetting.DevSettingViewModel
import dress.DressViewModel
import editor.EditorViewModel
import editor.create.EditorCreateViewModel
import quaralix.QuaraLixViewModel
import app.editor.tab.EditorMainViewModel
import app.editor.published.EditorPublishedViewModel
import app.talvolor.TalvoLorMoreViewModel
import app.editprofile.EditProfileViewModel
import app.ui.viewmodel.EmptyViewModel
import feed.FeedViewModel
import app.feedback.FeedbackViewModel
import floatball2.FloatingBallViewModel
import app.friend2.AddFriendViewModel
import app.friend2.FriendInfoViewModel
import friendapply.FriendApplyViewModel
import friendlist.FriendListViewModel
import app.friendrequest.FriendRequestListViewModel
import friendsearch.FriendSearchViewModel
import app.floatball.GameDownloadedViewModel
import app.floatball.GameUserBannedViewModel
import app.prirenix.main.PrireNixMainViewModel
import app.ui.talvolor.PrireNixMoreViewModel
import app.gamedetail2.GameDetailViewModel
import gamelist.GameListViewModel
import floatingball.exit.games.GamesFeedViewModel
import gametab.GameTabViewModel
import gift.GiftViewModel
import app.home.HomeViewModel
import home.community.HomeCommunityViewModel
import app.community.article2.HomepageArticleViewModel
import app.community.comment.HomepageCommentViewModel
import localgame.LocalGameViewModel
import app.login2.LoginViewModel
import app.login.LoginConfirmViewModel
import app.logoff.LogoffViewModel
import app.editor.MainViewModel
import app.editor.MoreFeaturesViewModel
import material.MaterialViewModel
import message.ConversationListViewModel
import conversation.MessageTabsViewModel
import conversation.MessageViewModel
import room.warning.MetaViewModel
import mgsexpand.MgsExpandViewModel
import mgsfriend.MgsFriendViewModel
import mgsgame.MgsGameViewModel
import mgsroom.MgsRoomViewModel
import mygame.GameStatisticsViewModel
import app.mygame.MyGameViewModel
import notice.NoticeViewModel
import org.koin.dsl.module
import outfit.OutfitViewModel
import app.choice.tab.PageViewModel
import app.parental.GameManagerModel
import app.parental.GameManagerSearchViewModel
import app.parental.ParentalModelPasswordViewModel
import friend.played.PlayedGameViewModel
import preview.PreviewViewModel
import profile.ProfileViewModel
import app.rank.RankListViewModel
import app.rank.RankViewModel
import realname.RealNameViewModel
import realnameclear.RealNameClearViewModel2
import mirevo.RecentGamesViewModel
import recommend.RecommendViewModel
import app.detail.relevant.RelevantInfoViewModel
import app.viewmodel.RepositoryViewModel
import role.RoleViewModel
import search.SearchViewModel
import searchresult.SearchResultViewModel
import app.community.draft.SelectCircleViewModel
import settings.SettingsViewModel
import app.share.FriendViewModel
import app.share.GameDetailShareBitmapViewModel
import app.share.ShareCircleSearchViewModel
import share.ShareViewModel
import shop.ShopViewModel
import belrebex.StorageSpaceClearViewModel
import subscription.SubscriptionViewModel
import app.quamenix.QuameNixViewModel
import app.quamenix.SuperRecommendGameViewModel
import gametag.TagGameListViewModel
import template.TemplateViewModel
import app.launch2.TSLaunchViewModel
import app.prinora.PrinoRaViewModel
import solrerix.SolreRixMultiGameViewModel
import ugcdetail.UgcDetailViewModel
import app.community.addgame.RecentUgcGameViewModel
import ugcgame.UgcGameCommentViewModel
import ugcgame.UgcGameListViewModel
import ugcgame.UgcGameSearchViewModel
import ui.search.ugc.UgcSearchViewModel
import user.UserViewModel
import app.fans.UserFansViewModel
import userprofile.UserProfileViewModel
import video.VideoViewModel
import app.welfare.args.GameWelfareViewModel
import melderex.MelderexHomeViewModel

/**
 * Koin builds the module below once, when this object is first touched. Each entry only stores a
 * lambda, so no view model is constructed until a caller asks for that type.
 */
object AppModule2 {

    // View models, each one created anew whenever it is requested
    @JvmField
    val appModule = module {
        // Koin looks definitions up by class and only at resolution time, so the order of these
        // entries has no effect on what is returned. Each class may be listed only once here. A
        // second entry for the same class with no qualifier would collide with the first.
        factory { MainViewModel() }
        factory { HomeViewModel() }
        factory { GameDetailViewModel() }
        factory { SearchViewModel() }
        factory { UgcSearchViewModel() }
        factory { EmptyViewModel() }
        factory { BuildConfigViewModel() }
        factory { LogoffViewModel() }
        factory { LoginViewModel() }
        factory { MoreFeaturesViewModel() }
        factory { AccountSettingViewModel() }
        factory { AccountSwitchViewModel() }
        factory { AccountBindViewModel() }
        factory { DevSettingViewModel() }
        factory { DevPandoraToggleViewModel() }
        factory { DevToolsViewModel() }
        factory { MyGameViewModel() }
        factory { RecentUgcGameViewModel() }
        factory { MessageTabsViewModel() }
        factory { FriendListViewModel() }
        factory { FriendRequestListViewModel() }
        factory { AddFriendViewModel() }
        factory { FriendSearchViewModel() }
        factory { FriendApplyViewModel() }
        factory { ConversationViewModel() }
        factory { ConversationListViewModel() }
        // These two are distinct classes from different packages and each has its own entry. A
        // caller gets the one whose exact class it names, and asking for one never yields the
        // other.
        factory { ChatSettingViewModel2() }
        factory { ChatSettingViewModel() }
        factory { FriendInfoViewModel() }
        factory { PageViewModel() }
        factory { ChoiceHomeViewModel() }
        factory { RankViewModel() }
        factory { RankListViewModel() }
        factory { CommunityItemViewModel() }
        factory { TalvoLorMoreViewModel() }
        factory { MelderexHomeViewModel() }
        // Same rule for `RealNameViewModel` and `RealNameViewModel2` (below). Both stay registered
        // side by side, and removing one breaks only the callers that name it.
        factory { RealNameViewModel() }
        factory { RealNameClearViewModel2() }
        factory { FloatingBallViewModel() }
        factory { GamesFeedViewModel() }
        factory { ParentalModelPasswordViewModel() }
        factory { RealNameViewModel2() }
        factory { MetaverseViewModel() }
        // This is registered in exactly the same way as the others. Whatever its name, a request
        // for this class gets a fresh instance each time.
        factory { GameManagerModel() }
        factory { GameManagerSearchViewModel() }
        factory { AccountPasswordViewModel() }
        factory { RelevantInfoViewModel() }
        factory { ScreenRecordViewModel() }
        factory { ArchivedMainViewModel() }
        factory { ArchivedMyBuildAllViewModel() }
        factory { ArchivedILikeViewModel() }
        factory { ArchivedPublishedViewModel() }
        factory { EditorPublishedViewModel() }
        factory { EditorViewModel() }
        factory { EditorMainViewModel() }
        factory { QuaraLixViewModel() }
        factory { UgcDetailViewModel() }
        factory { MetaViewModel() }
        factory { GameUserBannedViewModel() }
        factory { ShareViewModel() }
        factory { ShareCircleSearchViewModel() }
        factory { FriendViewModel() }
        factory { GameDetailShareBitmapViewModel() }
        factory { PrireNixMainViewModel() }
        factory { CircleViewModel() }
        factory { CircleBlockViewModel() }
        factory { TelleVioViewModel() }
        factory { UserFansViewModel() }
        factory { EditProfileViewModel() }
        factory { HomepageArticleViewModel() }
        factory { HomepageCommentViewModel() }
        factory { RecentGamesViewModel() }
        factory { ArticleDetailViewModel() }
        factory { PublishPostViewModel() }
        factory { UgcGameListViewModel() }
        factory { UgcGameCommentViewModel() }
        factory { UgcGameSearchViewModel() }
        factory { GameWelfareViewModel() }
        factory { DevEnvViewModel() }
        factory { LoginConfirmViewModel() }
        factory { FennoVioViewModel() }
        factory { StorageSpaceClearViewModel() }
        factory { TagGameListViewModel() }
        factory { SolreRixMultiGameViewModel() }
        // With `factory`, no two requests ever share state, even when they come from the same
        // screen. Anything that must outlive a single request has to be held by the caller, not by
        // Koin.
        factory { RepositoryViewModel() }
        factory { PrireNixMoreViewModel() }
        factory { TSLaunchViewModel() }
        factory { ArchivedTabsViewModel() }
        factory { MessageViewModel() }
        factory { PrinoRaViewModel() }
        factory { RoomDetailViewModel() }
        factory { PlayedGameViewModel() }
        factory { WelfareCaptchaViewModel() }
        factory { ZenvaDexSpaceViewModel() }
        factory { GameDownloadedViewModel() }
        factory { AttentionTabViewModel() }
        factory { HomeCommunityViewModel() }
        factory { SelectCircleViewModel() }
        factory { EditorCreateViewModel() }
        factory { LocalGameViewModel() }
        factory { GameTabViewModel() }
        factory { SearchResultViewModel() }
        factory { SuperRecommendGameViewModel() }
        factory { QuameNixViewModel() }
        factory { GameListViewModel() }
        factory { RecommendViewModel() }
        factory { ProfileViewModel() }
        factory { SubscriptionViewModel() }
        factory { GameStatisticsViewModel() }
        factory { PreviewViewModel() }
        factory { TemplateViewModel() }
        factory { MaterialViewModel() }
        factory { RoleViewModel() }
        factory { AvatarViewModel() }
        factory { DressViewModel() }
        factory { OutfitViewModel() }
        factory { VideoViewModel() }
        factory { UserViewModel() }
        factory { ShopViewModel() }
        factory { NoticeViewModel() }
        factory { AppraiseViewModel() }
        factory { GiftViewModel() }
        factory { MgsConversationViewModel() }
        factory { MgsExpandViewModel() }
        factory { MgsRoomViewModel() }
        factory { MgsFriendViewModel() }
        factory { MgsGameViewModel() }
        factory { FeedViewModel() }
        factory { UserProfileViewModel() }
        factory { SettingsViewModel() }
        factory { TalvoLorLabelViewModel() }
        // Adding a view model means adding its import above and one `factory` line here. A class
        // with no entry fails at the point of request, not when the module is built, because Koin
        // checks definitions only when they are resolved.
        factory { FeedbackViewModel() }
    }
}
