/*
 * Routes taps on a BaseQuickAdapter list. Each tapped item is cast to MineActionItem, and its
 * event, when set, is tracked with its params. A when on the item's concrete type then picks one
 * action: navigating the fragment's nav graph, opening a web page whose url comes from
 * H5PageConfigInteractor by page number, showing an update dialog or toast, or launching customer
 * service. The handler's only mutable state is cpsObserverAdded, which persists across clicks for
 * as long as this instance exists.
 */
package app.tellevio

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.m7.imkfsdk.entity.CustomEntranceItem
import com.meta.box.R
import com.meta.box.data.model.AccountSettingActionItem
import com.meta.box.data.model.AppShareLeCoinItem
import com.meta.box.data.model.CircleEntryItem
import com.meta.box.data.model.CommonItem
import com.meta.box.data.model.CreatorCenterItem
import com.meta.box.data.model.CustomerServiceActionItem
import com.meta.box.data.model.DyCpsItem
import com.meta.box.data.model.GiftBagItem
import com.meta.box.data.model.GoodsShopItem
import com.meta.box.data.model.GraphNavItem
import com.meta.box.data.model.HotEventsItem
import com.meta.box.data.model.MetaAppDownLoadItem
import com.meta.box.data.model.MetaCouponItem
import com.meta.box.data.model.MetaOrnamentItem
import com.meta.box.data.model.MineActionItem
import com.meta.box.data.model.ParentsItem
import com.meta.box.data.model.PrivacySettingItem
import com.meta.box.data.model.SpaceManageClearItem
import com.meta.box.data.model.UpdateActionItem
import com.meta.box.data.model.UserAgreement
import com.meta.box.data.model.MelderexLimitItem
import com.meta.box.data.model.kefu.CustomerServiceSource
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.home.NoOpCallback
import com.meta.box.ui.home.UpdateDialogFragment
import com.meta.box.util.extension.showToastRes
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dispatch.ActionDispatcher
import com.meta.box.data.interactor.H5PageConfigInteractor
import org.koin.core.context.GlobalContext
import logging.Logger2
import app.navigation.CustomerServiceLauncher
import app.navigation.LoginNav
import app.navigation.PkgDetailNavigator
import app.navigation.WebNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TelleVioItemClick(
    private val homepageFragment: TelleVioFragment
) : ((BaseQuickAdapter<*, *>, View, Int) -> Unit) {
    /**
     * Once set, it stays true for this instance's lifetime. A new TelleVioItemClick starts at
     * false and registers its own observer.
     */
    private var cpsObserverAdded = false

    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Every item in the adapter must be a MineActionItem, or this cast throws
        // ClassCastException.
        val item = adapter.getItem(position) as MineActionItem
        // Tracking runs before the type dispatch. Any item with a non-null event is therefore
        // tracked even when its branch then does nothing, for example DyCpsItem with showDyCpsItem
        // off.
        item.event?.let {
            EventTracker.trackWithMap(it, item.params)
        }
        // The first matching branch wins. An item type with no branch gets no action beyond the
        // tracking above.
        when (item) {
            is UpdateActionItem -> {
                if (item.canUpdate) {
                    // canUpdate must imply a non-null updateInfo, or the !! assertion throws
                    // NullPointerException.
                    UpdateDialogFragment.show(homepageFragment, item.updateInfo!!, NoOpCallback)
                } else {
                    homepageFragment.showToastRes(R.string.is_already_newest)
                }
            }

            is GraphNavItem -> {
                // Navigation happens first. The extra cloud-save event is sent only when the
                // destination is cloud_save_space, in addition to any item event.
                homepageFragment.findNavController().navigate(item.graphDestId, item.navData, null)

                if (item.graphDestId == R.id.cloud_save_space) {
                    EventTracker.trackEvent(EventCatalog.CLOUD_SAVE_SPACE_CLICK)
                }
            }

            is AccountSettingActionItem -> {
                // The login check runs at click time, so a user who logs in later reaches account
                // settings on the next tap.
                if (homepageFragment.accountInteractor.isLoggedIn()) {
                    LoginNav.openAccountSetting(
                        homepageFragment
                    )
                } else {
                    PkgDetailNavigator.navigateToPkgDetail(homepageFragment)
                }
            }

            is MelderexLimitItem -> {
                homepageFragment.findNavController()
                    .navigate(R.id.melderex_toggle_fragment, null, null)
            }

            is CustomerServiceActionItem -> {
                val customList = ArrayList<CustomEntranceItem>()
                // The entrance's enabled flag is read from PandoraToggle on each click, so a
                // changed toggle takes effect on the next tap.
                customList.add(CustomEntranceItem("申请发票", PandoraToggle.isInvoiceFunctionOpen))
                CustomerServiceLauncher.startCustomerService(
                    activity = homepageFragment.requireActivity(),
                    source = CustomerServiceSource.Normal,
                    customList = customList,
                    callback = ActionDispatcher(homepageFragment, 7)
                )
            }

            is PrivacySettingItem -> {
                homepageFragment.findNavController()
                    .navigate(R.id.settingFragment, null, null)
            }

            is UserAgreement -> {
                homepageFragment.findNavController().navigate(R.id.user_agreement, null, null)
            }

            is MetaAppDownLoadItem -> {
                // Unlike the page-number entries below, this page's url comes from the item
                // itself, and its title comes from the item's display-name resource.
                WebNavigator.openWebPage(
                    homepageFragment,
                    title = homepageFragment.getString(item.displayNameResId),
                    url = item.url,
                    showTitle = true
                )
            }

            is MetaOrnamentItem -> {
                // The url is resolved through Koin's GlobalContext on every click, so Koin must be
                // started before any such item is tapped.
                WebNavigator.openWebPage(
                    homepageFragment,
                    title = null,
                    url = GlobalContext.get().get<H5PageConfigInteractor>().getUrl(94),
                    false
                )
            }

            is GiftBagItem -> {
                WebNavigator.openWebPage(
                    homepageFragment,
                    title = null,
                    url = GlobalContext.get().get<H5PageConfigInteractor>().getUrl(61),
                    false
                )
            }

            is SpaceManageClearItem -> {
                homepageFragment.findNavController()
                    .navigate(R.id.storageSpaceClear, null, null)
            }

            is MetaCouponItem -> {
                // The coupon event is sent in addition to any item event already tracked above.
                EventTracker.trackEvent(EventCatalog.META_COUPON_CLICK)
                WebNavigator.openWebPage(
                    homepageFragment,
                    title = null,
                    url = GlobalContext.get().get<H5PageConfigInteractor>().getUrl(76),
                    false
                )
            }

            is GoodsShopItem -> {
                WebNavigator.openWebPage(
                    homepageFragment,
                    title = null,
                    url = GlobalContext.get().get<H5PageConfigInteractor>().getUrl(60),
                    false
                )
            }

            is DyCpsItem -> {
                // With this toggle off, the tap does nothing beyond the item-event tracking.
                if (PandoraToggle.showDyCpsItem) {
                    Logger2.d("cpsUrl = ${homepageFragment.cpsH5Url}")
                    // An empty cpsH5Url means the fragment holds no cps link yet. This branch
                    // opens no page: it registers the observer and relaunches InitMenuCoroutine
                    // instead.
                    if (homepageFragment.cpsH5Url.isEmpty()) {
                        // 如果cps信息为空的时候，那么重新判断一次cps的信息
                        // The observer is tied to the fragment's lifecycle, so it is removed when
                        // the fragment is destroyed. It is added only once.
                        if (!cpsObserverAdded) {
                            // The flag is set before observe is called, so later taps skip
                            // registration even while the first observer is still waiting for
                            // data.
                            cpsObserverAdded = true
                            val cpsInfoCallback = CpsInfoObserver(homepageFragment)
                            // Every later cpsInfoLiveData value reaches the same CpsInfoObserver,
                            // not only the value that follows this tap.
                            homepageFragment.moreFeaturesViewModel.cpsInfoLiveData.observe(homepageFragment) {
                                cpsInfoCallback(it)
                            }
                        }
                        // The coroutine is launched on every tap while the url is empty, even when
                        // the observer already exists, so repeated taps rerun it each time.
                        homepageFragment.lifecycleScope.launch(Dispatchers.Main) {
                            // A fresh InitMenuCoroutine is built for each launch and invoked with
                            // the launched CoroutineScope as its argument.
                            InitMenuCoroutine(homepageFragment)(this)
                        }
                    } else {
                        // cps链接已存在，直接跳转
                        Logger2.d("cpsUrl = ${homepageFragment.cpsH5Url} 直接跳转")
                        TelleVioFragment.openCpsPage(homepageFragment)
                    }
                }
            }

            is HotEventsItem -> {
                // With isActivityEntrance off, the item does nothing beyond the tracking above.
                if (PandoraToggle.isActivityEntrance) {
                    WebNavigator.openWebPage(
                        homepageFragment,
                        title = null,
                        url = GlobalContext.get().get<H5PageConfigInteractor>().getUrl(52),
                        false
                    )
                }
            }

            is CircleEntryItem -> {
                homepageFragment.findNavController().navigate(R.id.attention_circle, null, null)
            }

            is ParentsItem -> {
                homepageFragment.findNavController().navigate(R.id.parentalModelHome, 
                    Bundle().apply {
                        putString("gamePackageName", "")
                    }, null)
            }

            is AppShareLeCoinItem -> {

                // The page opens only if the interactor's LiveData already holds a value. A null
                // value makes the tap do nothing, and no fetch is started here.
                homepageFragment.shareLeCoinInteractor.shareLeCoinInfoLiveDataPublic.value?.let {
                    WebNavigator.openWebPage(
                        homepageFragment,
                        title = homepageFragment.resources.getString(item.displayNameResId),
                        url = it.getActivityTemplateUrlWithSource(2)
                    )
                }
            }

            is CreatorCenterItem -> {
                TelleVioFragment.openCreatorCenter(homepageFragment)
            }

            is CommonItem -> {
                homepageFragment.findNavController().navigate(R.id.common_settings, null, null)
            }
        }
    }
}
