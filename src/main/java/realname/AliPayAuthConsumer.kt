/*
 * Turns the third-party auth parameters into a launch of AliPayAuthActivity from the fragment's
 * activity, carrying the token and the fragment's game package name. A result without a token
 * shows a failure toast. A null result does nothing.
 */
package realname

import android.content.Context
import android.content.Intent
import com.meta.box.data.model.ThirdPlatformAuthParameterResult
import com.meta.box.ui.realname.AliPayAuthActivity
import app.util6.ToastUtil2
import logging.Logger2

class AliPayAuthConsumer(private val fragment: RealNameAssistFragment) : (ThirdPlatformAuthParameterResult?) -> Unit {
    override fun invoke(result: ThirdPlatformAuthParameterResult?) {
        if (result != null) {
            if (result.token != null) {
                Logger2.info("收到消息了====》 token")
                // requireActivity throws if the fragment is no longer attached, so this consumer
                // must only receive results while the fragment is attached.
                val context: Context = fragment.requireActivity()
                val token = result.token
                val intent = Intent(context, AliPayAuthActivity::class.java)
                intent.putExtra(
                    "extra_auth_info",
                    token
                )
                intent.putExtra(
                    "extra_game_package_name",
                    fragment.packageName
                )
                context.startActivity(intent)
            } else {
                ToastUtil2.showToastIfNotEmpty("拉起支付宝失败")
            }
        }
    }
}
