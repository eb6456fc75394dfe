/*
 * Handles an auth-parameter result: a token opens the Alipay auth screen, a null token shows a
 * failure toast, and a null result does nothing.
 */
package realname

import app.util6.ToastUtil2
import com.meta.box.data.model.ThirdPlatformAuthParameterResult
import com.meta.box.ui.realname.AliPayAuthActivity
import com.meta.box.ui.realname.RealNameDialogFragment

class AliPayAuthResultHandler(
    private val fragment: RealNameDialogFragment,
) : Function1<ThirdPlatformAuthParameterResult?, Unit> {

    override fun invoke(result: ThirdPlatformAuthParameterResult?) {
        if (result != null) {
            if (result.token != null) {
                // requireActivity throws if the fragment is detached when the result arrives.
                AliPayAuthActivity.start(
                    fragment.requireActivity(),
                    result.token,
                    null,
                )
            } else {
                ToastUtil2.showToastIfNotEmpty("拉起支付宝失败")
            }
        }
    }
}
