/*
 * Builds a group 3 MineActionItem whose parameter map carries sidebarclicktype, taken from
 * AccountInteractor.forceRealNameCheck. The flag is fetched from Koin's global context, so Koin
 * must be started before an instance is built. The map value is fixed at construction, while
 * showRedDot reads the flag again on every call.
 */
package com.meta.box.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.box.data.interactor.AccountInteractor
import com.meta.pandora.data.entity.Event
import org.koin.core.context.GlobalContext

class CreatorCenterItem(
    @StringRes title: Int,
    @DrawableRes icon: Int,
    event: Event?,
): MineActionItem(
    title, icon, event,
    mapOf("sidebarclicktype" to sidebarClickType()),
    group = 3
) {

    /**
     * Shows the dot whenever the parent does; otherwise it shows only while forceRealNameCheck is
     * false.
     */
    override fun showRedDot(): Boolean {
        if (super.showRedDot()) return true
        val accountInteractor = GlobalContext.get().get<AccountInteractor>()
        return !accountInteractor.forceRealNameCheck
    }

    companion object {
        /**
         * 1 when the account flag is set, otherwise 0
         */
        private fun sidebarClickType(): Long {
            val accountInteractor: AccountInteractor = GlobalContext.get().get()
            return if (accountInteractor.forceRealNameCheck) 1L else 0L
        }
    }
}
