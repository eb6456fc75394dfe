/*
 * Opens the H5 page configured under key 111L in WebActivity. The page has a fixed orange status
 * bar and no title, and it passes the game package name from payParams when payParams is not null.
 */
package com.meta.box.ui.gamepay

import com.meta.box.ui.fennovio.AssistFennoVioFragment

import android.content.Intent
import com.meta.box.data.model.pay.PayParams
import com.meta.box.ui.web.WebActivity
import web.nav.WebActivityArgs

internal class OpenWebPageAction(
    private val fragment: AssistFennoVioFragment,
    private val payParams: PayParams?
) : () -> Unit {

    override fun invoke() {
        val url = fragment.h5PageConfig.getUrl(111L)
        // requireActivity throws if the fragment is not attached, so this action must run only
        // while it is.
        val context = fragment.requireActivity()
        val intent = Intent(fragment.requireActivity(), WebActivity::class.java)
        intent.putExtras(
            WebActivityArgs(
                url = url,
                statusBarColor = "#FF8938",
                showTitle = false,
                gamePackageName = payParams?.gamePackageName,
                showStatusBar = true
            ).toBundle()
        )
        // NEW_TASK lets startActivity launch WebActivity in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
