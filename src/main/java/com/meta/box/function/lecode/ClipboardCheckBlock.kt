package com.meta.box.function.lecode

import android.content.ClipboardManager
import android.content.Context
import app.api.ApiService
import app.repository.LePasswordParseFlow
import app.repository.UserPrivilegeRepository
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.lecode.LePwdCodeCouponResultData
import com.meta.box.data.model.lecode.LePwdCodeResult
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notify.AdFreeCouponDialog
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * One resume of ClipboardObserver: the clipboard text is sent to lePasswordParse; a le code for
 * ad-free coupons (bizCode le_pwd_ad_pass) shows AdFreeCouponDialog with its token and coupon count.
 */
class ClipboardCheckBlock(private val observer: ClipboardObserver) {

    suspend fun invoke(scope: CoroutineScope) {
        val text = runCatching {
            val clipboard = observer.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
        }.getOrNull()
        Timber.d("ClipboardCheckBlock text=$text")
        if (text.isNullOrBlank()) return
        val repository = UserPrivilegeRepository(GlobalContext.get().get<ApiService>())
        var result: DataResult<LePwdCodeResult>? = null
        withContext(Dispatchers.IO) {
            LePasswordParseFlow(repository, text).collect {
                @Suppress("UNCHECKED_CAST")
                result = it as DataResult<LePwdCodeResult>
            }
        }
        val data = result?.data
        Timber.d("lePasswordParse $result")
        if (result?.isSuccess != true || data == null || data.bizCode != "le_pwd_ad_pass") return
        val token = data.lePwdToken ?: return
        val coupon = runCatching { GsonUtil.gson.fromJson(data.data, LePwdCodeCouponResultData::class.java) }.getOrNull()
        val fragment = observer.mFragment
        if (!fragment.isAdded || fragment.isDetached) return
        // The code is taken: it is cleared so the next resume does not offer it again.
        observer.walletService.clearClipboard()
        AdFreeCouponDialog(text, token, coupon?.giveNum ?: 0).show(fragment.childFragmentManager, "AdFreeCouponDialog")
    }
}
