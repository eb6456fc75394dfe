/*
 * Opens the recharge page in WebActivity. It looks up URL id 111 from the fragment's H5 page
 * config and packs it with status bar, title and game package settings into WebActivityArgs.
 */
package com.meta.box.ui.fennovio

import android.content.Intent
import com.meta.box.data.model.pay.PayParams
import com.meta.box.ui.web.WebActivity
import web.nav.WebActivityArgs

class RechargeWebOpenAction(
    private val payParams: PayParams?,
    private val fragment: AssistFennoVioPurchaseFragment
) : () -> Unit {
    override fun invoke() {
        val interactor = fragment.h5PageConfigInteractor
        val url = interactor.getUrl(111L)
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // action must run while it is attached.
        val context = fragment.requireActivity()
        val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
        val args = WebActivityArgs(
            url = url,
            statusBarColor = "#FF8938",
            showStatusBar = true,
            gamePackageName = payParams?.gamePackageName,
            showTitle = true
        )
        intent.putExtras(args.toBundle())
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
