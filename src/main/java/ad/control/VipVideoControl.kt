/*
 * Controls whether a VIP video prompt is offered and how often. The prompt has data only when its
 * toggle is on and the user is not a valid member. isLoading stays true while the recorded show
 * count is below the configured number, and onShow increments that count.
 */
package ad.control

import app.kv.MetaKVStore
import app.ui.callback.ShowCallback
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle

object VipVideoControl : ShowCallback {
    /**
     * Both dependencies resolve from Koin when the object initialises, so first use before Koin
     * starts throws.
     */
    private val memberInteractor: UserPrivilegeInteractor = (KoinHolder.koin ?: error("KoinApplication has not been started")).get()
    private val store: MetaKVStore = (KoinHolder.koin ?: error("KoinApplication has not been started")).get()

    override fun getLabel(): String = PandoraToggle.controlVipVideoContent

    override fun hasData(): Boolean {
        return PandoraToggle.isOpenControlVipVideo && !memberInteractor.isMemberValid()
    }

    override fun isLoading(): Boolean {
        // With a configured number of 3, counts 0 to 2 give true; after the third onShow the count
        // reaches 3 and this returns false.
        return store.adCounterStore.controlMemberVipVideoShowCount < PandoraToggle.controlVipVideoNumber
    }

    override fun isAttached(): Boolean {
        return memberInteractor.isMemberValid()
    }

    override fun onShow() {
        store.adCounterStore.controlMemberVipVideoShowCount++
    }
}
