/*
 * Reacts to third-party auth parameters by opening the auth activity with the returned token, or
 * by showing a failure toast when no token came back.
 */
package realname

import android.content.Intent
import app.util6.ToastUtil2
import com.meta.box.data.model.ThirdPlatformAuthParameterResult
import com.meta.box.ui.realname.AliPayAuthActivity
import com.meta.box.ui.realname.RealNameFragment

class AliPayAuthLauncher(private val fragment: RealNameFragment) : Function1<ThirdPlatformAuthParameterResult?, Unit> {
    override fun invoke(result: ThirdPlatformAuthParameterResult?) {
        // A null result is ignored silently, with no toast.
        if (result == null) return
        
        val authInfo = result.token
        if (authInfo != null) {
            val context = fragment.requireActivity()
            val intent = Intent(context, AliPayAuthActivity::class.java).apply {
                putExtra("extra_auth_info", authInfo)
                // No game package goes with this launch, but the extra key is still present and
                // holds null.
                putExtra("extra_game_package_name", null as String?)
            }
            context.startActivity(intent)
        } else {
            ToastUtil2.showToastIfNotEmpty("拉起支付宝失败")
        }
    }
}
