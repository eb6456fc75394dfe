/*
 * Gates account actions behind parental mode. checkParentalBlock reads the parental flag from a
 * lazily fetched MetaKVStore. When the flag is open, it shows GoParentCenterDialog titled with the
 * caller's string, whose confirm navigates to parentalModelHome. Callers must stop on a true
 * result.
 */
package app.account

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.kv.MetaKVStore
import app.ui.base.BaseFragment
import com.meta.box.R
import org.koin.java.KoinJavaComponent

/**
 * 家长模式守卫。开启家长模式时，部分账号功能（绑定、登出、切换账号、QQ/微信绑定）受限，
 * 弹窗引导前往家长中心。
 */
object ParentalGuard {

    /**
     * Fetched from Koin on first use under SYNCHRONIZED, so concurrent first checks share one
     * instance; Koin must be started before any check.
     */
    val parentalServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.getKoin().get<MetaKVStore>()
    }

    /**
     * @return true 表示已被拦截并弹出[GoParentCenterDialog]，调用方应终止后续操作；
     *         false 表示未开启家长模式，调用方可继续执行原逻辑。
     */
    fun checkParentalBlock(fragment: BaseFragment, titleResId: Int): Boolean {
        if (parentalServiceLazy.value.parentalModelKV.isParentalModelOpen()) {
            val dialog = GoParentCenterDialog()
            dialog.titleResId = titleResId
            dialog.onConfirm = {
                val args = bundleOf("gamePackageName" to "")
                fragment.findNavController().navigate(R.id.parentalModelHome, args)
            }
            dialog.show(fragment.childFragmentManager, "GoParentCenter")
            return true
        } else {
            return false
        }
    }
}
