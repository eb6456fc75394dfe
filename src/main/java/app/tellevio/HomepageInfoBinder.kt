/*
 * Renders a homepage profile into the fragment's views whenever new info arrives, with null
 * meaning the profile is still loading. Each non-null call refreshes the header counts, avatar,
 * gender, signature, honor label, family and creator entries, follow and mute state, and the role
 * image. The tab pager is built only once, guarded by the fragment's needInitTabs flag, so the tab
 * list, pager adapter and TabLayout mediator stay fixed for the fragment's view even if later info
 * changes. A pending tab type or the profile origin may then pick a starting tab through the view
 * model's countState.
 */
package app.tellevio

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.choice.tab.FragmentFactoryAdapter
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.util6.TimeFormatter
import app.ui.ViewPager2StateFix
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.community.TelleVioInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import org.koin.core.context.GlobalContext
import util.glide.TransparentBoundCrop

/**
 * Bind homepage info to UI.
 */
internal class HomepageInfoBinder(
    private val fragment: TelleVioFragment
) : (TelleVioInfo?) -> Unit {

    override fun invoke(homepageInfo: TelleVioInfo?) {
        with(fragment) {
            // Null info shows the loading state, hides the heart area and returns before the tabs
            // are built, so a later non-null call still initializes them.
            if (homepageInfo == null) {
                LoadingStateAction(fragment)()
                binding.rlHeart.gone(true)
                return
            }
            LoadingHideAction(fragment)()
            binding.rlHeart.setVisibilityAnimatedPartial(true)
            val likeCount = CommentUiHelper.formatCount(homepageInfo.likeSpaceCount, null)
            binding.tvLikeCount.text = likeCount
            Glide.with(fragment)
                .load(homepageInfo.lowPortraitUrl)
                .circleCrop()
                .placeholder(R.drawable.icon_default_avatar)
                .into(binding.header.ivAvatar)
            with(binding.header) {
                cmhTvCompleteAccount.setVisibilityAnimatedPartial(
                    isSelf && accountInteractor.shouldShowGuestLogin()
                )
                tvAttentionCount.text = CommentUiHelper.formatCount(homepageInfo.attentionCount, null)
                tvFansCount.text = CommentUiHelper.formatCount(homepageInfo.fansCount, null)
                tvTotalLikeCount.text = CommentUiHelper.formatCount(homepageInfo.totalLikeCount, null)
                tvNickname.text = homepageInfo.nickname
                // Gender 0 hides the icon, 1 selects the male drawable, and any other value
                // selects the female one.
                if (homepageInfo.gender == 0) {
                    ivGender.gone(true)
                } else {
                    ivGender.setVisibilityAnimatedPartial()
                    ivGender.setImageResource(
                        if (homepageInfo.gender == 1) {
                            R.drawable.ic_mine_v2_gender_male
                        } else {
                            R.drawable.ic_mine_v2_gender_female
                        }
                    )
                }
                tvAccountPrefix.text = BuildConfig.ability.normalize(
                    fragment.getString(R.string.mine_v2_account_prefix, homepageInfo.metaNumber.orEmpty())
                )
                // A null or empty signature shows a placeholder addressed as "你" on the viewer's
                // own page or "TA" on someone else's; otherwise the signature is shown trimmed.
                tvSignature.text = if (homepageInfo.signature.isNullOrEmpty()) {
                    fragment.getString(
                        R.string.comm_home_page_signature_empty,
                        if (fragment.isSelf) "你" else "TA"
                    )
                } else {
                    homepageInfo.signature.trim()
                }
                // The honor row shows only when label info exists and its canShow check passes;
                // the name and icon come from that same label.
                if (homepageInfo.labelInfo?.canShow(null) == true) {
                    cmhFlHonor.setVisibilityAnimatedPartial()
                    tvHonorName.text = homepageInfo.labelInfo?.name
                    Glide.with(fragment).load(homepageInfo.labelInfo?.icon).into(ivHonorIcon)
                } else {
                    cmhFlHonor.gone(true)
                }
            }
            binding.titleBar.tvTitle.text = homepageInfo.nickname
            // The family status text is set only while the family feature is enabled. It shows the
            // match user's nickname when a family with a user exists, an apply prompt on someone
            // else's page, and a go-match prompt on one's own page.
            val isFamilyOpen = GlobalContext.get().get<RalviLiaInteractor>().isEnabled()
            val isSwitchOn = PandoraToggle.enableCreatorCenterEntranceHome && fragment.isSelf
            if (isFamilyOpen) {
                val mUser = homepageInfo.hasFamilyWithUser()
                val currentText = homepageInfo.matchUserNickname
                binding.header.tvFamilyStatus.text = if (mUser) {
                    currentText
                } else if (!fragment.isSelf) {
                    fragment.getString(R.string.apply_to_be_family)
                } else {
                    fragment.getString(R.string.go_match_family)
                }
            }
            binding.header.llFamily.isVisible = isFamilyOpen
            with(binding.header) {
                // The creator entry shows only on one's own page with the toggle on, and it gets
                // an extra start margin when the family entry sits beside it. Every such bind logs
                // a show event and increments the exposure counter, so repeated binds count again.
                if (isSwitchOn) {
                    if (isFamilyOpen) {
                        llCreatorCenter.setMarginsPartial(fragment.creatorCenterMarginStart)
                    }
                    tvCreatorCenter.setText(
                        if (homepageInfo.isCreator()) R.string.creator_center else R.string.become_creator
                    )
                    EventTracker.trackEvent(EventCatalog.CREATOR_CENTER_SHOW)
                    fragment.creatorCenterShown = true
                    fragment.creatorCenterExposure++
                }
                llCreatorCenter.setVisibilityAnimatedPartial(isSwitchOn)
                // The entrance row stays visible when either the family entry or the creator entry
                // is visible.
                svEntrance.setVisibilityAnimatedPartial(isFamilyOpen || isSwitchOn)
            }

            updateFollowState(homepageInfo.isLike)
            setBothFriendState(homepageInfo.bothFriend)
            fragment.setDeleteState(homepageInfo.deleteOrNot)
            // A missing mute end time becomes 0, which lies before the current time, so the user
            // counts as not muted. For example, an end time one hour ahead shows the mute label
            // with that time formatted as year, month, day and hours:minutes.
            val muteEndTime: Long = homepageInfo.muteEndTime ?: 0
            val isMute: Boolean = muteEndTime > System.currentTimeMillis()
            binding.header.cmhTvMute.setVisibilityAnimatedPartial(isMute)
            if (isMute) {
                val muteEndText = TimeFormatter.formatMillisWithPattern(
                    muteEndTime,
                    "yyyy年MM月dd日 HH:mm"
                )
                binding.header.cmhTvMute.text =
                    String.format(fragment.getString(R.string.user_mute_end_time), muteEndText)
            }

            val wholeBodyImage = homepageInfo.wholeBodyImage
            // The default role image is made visible before the whole-body image loads, and
            // AvatarLoadListener receives the load result.
            binding.ivRoleAvatarDefault.setVisibilityAnimatedPartial()
            Glide.with(fragment).load(wholeBodyImage)
                .transform(TransparentBoundCrop(5))
                .listener(AvatarLoadListener(fragment))
                .into(binding.ivRoleAvatar)
            binding.header.cmhTvReview.setVisibilityAnimatedPartial(isSelf && homepageInfo.isProfileChecking())
            binding.loadingView.hide()
            // Everything below runs once per view. Clearing the flag keeps the listeners and the
            // mediator from being attached again on later updates.
            if (!needInitTabs) return
            needInitTabs = false
            // The recent-activity tab appears on one's own page, for the logged-in user's id, or
            // when the profile allows viewing recent activities.
            val isFilter = (isSelf ||
                    accountInteractor.isCurrentUser(homepageId) ||
                    homepageInfo.canViewRecentActivities())
            val needShowRecentActivity = isFilter
            val needShowUserPublish = PandoraToggle.hasHomePagePublishList
            // Tab order is RECENT, PUBLISH, POST, COMMENT, with the first two optional. For
            // example, another user's page with hidden activity and the publish toggle off gives
            // [POST, COMMENT].
            tabTypes.clear()
            if (needShowRecentActivity) {
                tabTypes.add(TelleVioFragment.TabType.RECENT)
            }
            if (needShowUserPublish) {
                tabTypes.add(TelleVioFragment.TabType.PUBLISH)
            }
            tabTypes.add(TelleVioFragment.TabType.POST)
            tabTypes.add(TelleVioFragment.TabType.COMMENT)
            binding.tabLayout.addOnTabSelectedListener(fragment.tabSelectedListener)
            binding.vpCommHomePage.registerOnPageChangeCallback(fragment.pageChangeListener)
            // Factories are added under the same conditions and in the same order as tabTypes. The
            // mediator titles position n from tabTypes[n], while the adapter builds position n
            // from the nth factory, so changing one list without the other mislabels pages.
            pagerAdapter = FragmentFactoryAdapter(arrayListOf<() -> Fragment>().apply {
                if (needShowRecentActivity) {
                    val recentFactory = app.tellevio.BehaviorFactory
                    add(recentFactory)
                }
                if (needShowUserPublish) {
                    add(ParentFragmentFactory(fragment))
                }
                add(app.tellevio.ViewModelFactory)
                add(app.tellevio.DataFactory)
            }, fragment.childFragmentManager, viewLifecycleOwner.lifecycle)
            // State restore is attempted with the new adapter before that adapter is assigned to
            // the pager.
            ViewPager2StateFix.tryRestoreState(binding.vpCommHomePage, pagerAdapter, null)
            binding.vpCommHomePage.adapter = pagerAdapter
            TabLayoutMediator(
                binding.tabLayout,
                binding.vpCommHomePage
            ) { tab: TabLayout.Tab, position: Int ->
                tab.text = getString(tabTypes[position].titleRes)
            }.also { tabLayoutMediator = it }.attach()
            // A pending tab type is mapped to its position by enum ordinal and then reset to -1,
            // so it applies only once. Without one, an origin of "gmask" or "mask" selects the tab
            // whose ordinal is 2. If that tab type is not in the list, indexOfFirst yields -1, and
            // that value is still written to countState.
            if (pendingTabType != -1) {
                val tabPosition = tabTypes.indexOfFirst {
                    it.ordinal == pendingTabType
                }
                viewModel.countState.value = tabPosition
                pendingTabType = -1
            } else if (homepageInfo.origin == "gmask" || homepageInfo.origin == "mask") {
                val tabPosition = tabTypes.indexOfFirst {
                    it.ordinal == 2
                }
                viewModel.countState.value = tabPosition
            }
        }
    }
}
