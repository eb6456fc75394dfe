/*
 * Binds saved local accounts into rows of an account-switch list. Each row shows the selected
 * marker, an expired tag or a delete button, depending on edit mode and on whether the row is the
 * current user. Full binds also fill in the name, the formatted meta number, the last login type
 * and a circular avatar, and wire row and delete taps to the two callbacks set by the host.
 * Partial binds with the "editModeChanged" payload refresh only the three visibility flags. This
 * lets the host flip editMode and notify with that payload instead of rebinding every row.
 */
package app.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import app.viewbinding.UserAccountBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.MetaLocalAccount
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setConditionalClick

class AccountSwitchAdapter(
    val glide: RequestManager,
    val accountInteractor: AccountInteractor
) : BaseBindingAdapter<MetaLocalAccount, UserAccountBinding>(null), LoadMoreModule {

    /**
     * Read only at bind time, so changing it has no effect on rows already shown until they are
     * rebound or notified with the editModeChanged payload.
     */
    var editMode: Boolean = false

    var onAccountSwitch: ((MetaUserInfo) -> Unit)? = null

    var onDeleteClick: ((MetaUserInfo, ViewBindingHolder<UserAccountBinding>) -> Unit)? = null

    companion object {

        /**
         * Expired when the token is null or blank, or when the current time is past updateTime
         * plus the fixed span. A blank token alone is enough, even with a fresh updateTime.
         */
        @JvmStatic
        fun isAccountExpired(item: MetaLocalAccount): Boolean {
            val token = item.token
            // a saved login is treated as expired after 30 days
            return token.isNullOrBlank() || System.currentTimeMillis() > item.updateTime + 2592000000L
        }

    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): UserAccountBinding {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.item_account_switch, parent, false)
        return UserAccountBinding.bind(binding)
    }

    /**
     * A null or empty uuid is never current, even when the logged-in user info also lacks a uuid.
     */
    fun isCurrentAccount(uuid: String?): Boolean {
        return (!uuid.isNullOrEmpty()) && uuid == accountInteractor.userInfoData.value?.uuid
    }

    override fun convert(holder: ViewBindingHolder<UserAccountBinding>, item: MetaLocalAccount) {
        holder.binding.apply {
            ivSelected.isVisible = isCurrentAccount(item.uuid)
            // The expired tag is hidden in edit mode, on the current account and for guest
            // profiles that have a uuid. A profile with a blank uuid shows the tag whatever its
            // guest flag.
            tvExpired.isVisible = !editMode && isAccountExpired(item) && !isCurrentAccount(item.uuid) &&
                (item.metaUserInfo.uuid.isNullOrBlank() || !item.metaUserInfo.isGuest)
            // The current account never gets a delete button, so it cannot be removed from this
            // list.
            tvDelete.isVisible = editMode && !isCurrentAccount(item.uuid)
            tvUserName.text = "${item.metaUserInfo.nickname}"
            val metaNumberText = holder.rootView.context.getString(R.string._233_number_formatted, item.metaUserInfo.metaNumber)
            tvMetaNumber.text = metaNumberText

            // 主动获取context，填入字符串资源
            val ctx = holder.rootView.context
            val loginFrom = item.loginFrom
            // Maps the loginFrom code to a display label, and any unknown code shows the device
            // label. Phone logins show the trimmed number in parentheses, or empty parentheses
            // when there is no number.
            val loginTypeRaw = loginFrom.let {
                val metaUserInfo = item.metaUserInfo
                when (loginFrom) {
                    "phone" -> {
                        val phone = metaUserInfo.phoneNumber
                        val masked = if (phone != null) {
                            runCatching { phone.trim() }.getOrDefault("")
                        } else ""
                        "手机号($masked)"
                    }
                    "WX" -> "微信"
                    "QQ" -> "QQ"
                    "account" -> "账号密码"
                    else -> "设备"
                }
            }
            tvLoginType.text = String.format(ctx.getString(R.string.last_login_type), loginTypeRaw)
            glide.load(item.metaUserInfo.avatar).circleCrop().into(ivUserAvatar)
            // Row taps pass through the IsNotLoadingProvider condition built from this adapter
            // before onAccountSwitch is called.
            viewClick.setConditionalClick(conditional = IsNotLoadingProvider(this@AccountSwitchAdapter)) {
                onAccountSwitch?.invoke(item.metaUserInfo)
            }
            // The delete callback also receives the holder, so the host can act on that specific
            // row.
            tvDelete.setClickListener {
                onDeleteClick?.invoke(item.metaUserInfo, holder)
            }
        }
    }

    override fun convert(holder: ViewBindingHolder<UserAccountBinding>, item: MetaLocalAccount, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Only the first payload is compared. Any other payload leaves the row as the base call
        // left it.
        if (payloads.isNotEmpty() && payloads[0] == "editModeChanged") {
            holder.binding.apply {
                ivSelected.isVisible = isCurrentAccount(item.uuid)
                tvExpired.isVisible = !editMode && isAccountExpired(item) && !isCurrentAccount(item.uuid) &&
                    (item.metaUserInfo.uuid.isNullOrBlank() || !item.metaUserInfo.isGuest)
                tvDelete.isVisible = editMode && !isCurrentAccount(item.uuid)
            }
        }
    }
}
