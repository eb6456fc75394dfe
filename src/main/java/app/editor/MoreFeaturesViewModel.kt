package app.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.R
import com.meta.box.data.interactor.AccountInfoObserver
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.ShareLeCoinInteractor
import com.meta.box.data.interactor.UpdateAppInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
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
import com.meta.box.data.model.MelderexLimitItem
import com.meta.box.data.model.MetaCouponItem
import com.meta.box.data.model.MetaOrnamentItem
import com.meta.box.data.model.MineActionItem
import com.meta.box.data.model.ParentsItem
import com.meta.box.data.model.PrivacySettingItem
import com.meta.box.data.model.SpaceManageClearItem
import com.meta.box.data.model.UpdateActionItem
import com.meta.box.data.model.UserAgreement
import com.meta.box.data.model.cps.CpsInfoResponse
import com.meta.box.function.pandora.PandoraToggle

/**
 * The menu of the homepage's "more features" side panel: one entry per kind the panel's click
 * handler (TelleVioItemClick) opens, in the order it handles them, rebuilt when the account changes.
 */
class MoreFeaturesViewModel(
    val metaRepository: MetaApiService,
    private val accountInteractor: AccountInteractor,
    private val updateAppInteractor: UpdateAppInteractor,
    private val shareLeCoinInteractor: ShareLeCoinInteractor,
    private val userPrivilegeInteractor: UserPrivilegeInteractor,
    private val metaKV: MetaKVStore,
) : ViewModel() {

    private val _menuItems = MutableLiveData<List<MineActionItem>>()
    val menuItems: LiveData<List<MineActionItem>> = _menuItems

    /** The cps (goods shop) info, filled by CpsH5UrlCoroutine. */
    val cpsInfoLiveData = MutableLiveData<CpsInfoResponse?>()

    private val accountObserver = AccountInfoObserver(this, 6)

    init {
        // Fires at once with the current user, which builds the first menu.
        accountInteractor.userInfoData.observeForever(accountObserver)
    }

    fun loadMenuItems() {
        val updateInfo = updateAppInteractor.stateLiveData.value?.first
        val items = ArrayList<MineActionItem>()
        items.add(UpdateActionItem(updateInfo != null, updateInfo, R.string.check_update, 0))
        items.add(GraphNavItem(R.string.cloud_save_space, 0, R.id.cloud_save_space))
        items.add(AccountSettingActionItem(R.string.account_setting, 0, null, 0))
        items.add(MelderexLimitItem(R.string.mine_melderex_limits, 0))
        items.add(CustomerServiceActionItem(R.string.customer_service, 0))
        items.add(PrivacySettingItem(R.string.mine_setting, 0))
        items.add(UserAgreement(R.string.user_agreement, 0))
        items.add(MetaOrnamentItem(R.string.meta_ornament, 0))
        items.add(GiftBagItem(R.string.meta_giftbag, 0))
        items.add(SpaceManageClearItem(R.string.meta_storage_space_manager, 0))
        items.add(MetaCouponItem(R.string.meta_coupon, 0))
        items.add(GoodsShopItem(R.string.title_goods_shop, 0, ""))
        if (PandoraToggle.showDyCpsItem) {
            items.add(DyCpsItem(R.string.title_dy_goods_shop, 0))
        }
        if (PandoraToggle.isActivityEntrance) {
            items.add(HotEventsItem(R.string.mine_v2_hot_event, 0))
        }
        items.add(CircleEntryItem(R.string.game_detail_game_circle_title, 0))
        items.add(ParentsItem(R.string.parents_mode, 0))
        items.add(AppShareLeCoinItem(R.string.mine_app_share_lecoin, 0))
        items.add(CreatorCenterItem(R.string.creator_center, 0, null))
        items.add(CommonItem(R.string.mine_menu_item_common, 0))
        items.add(GraphNavItem(R.string.about_us, 0, R.id.aboutUs))
        _menuItems.value = items
    }

    override fun onCleared() {
        accountInteractor.userInfoData.removeObserver(accountObserver)
        super.onCleared()
    }
}
