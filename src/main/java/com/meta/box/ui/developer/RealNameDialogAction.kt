/*
 * Shows a two-button dialog from the demo fragment with the real-name title string and a fixed
 * notice about guest login before paying. The right button navigates to package details through
 * PkgDetailNavigator, and the left button gets EmptyAction.
 */
package com.meta.box.ui.developer

import app.editor.EmptyAction
import app.navigation.PkgDetailNavigator
import com.meta.box.R
import com.meta.box.ui.dialog.SimpleDialogFragment

class RealNameDialogAction(private val demoFragment: DemoFragment) : () -> Unit {

    override fun invoke() {
        val baseMetaVerseFragment = demoFragment
        val builder = SimpleDialogFragment.Builder(baseMetaVerseFragment)
        val string = baseMetaVerseFragment.getString(R.string.real_name_title_hint)
        builder.setTitle(string)
        builder.setContent("根据国家有关部门规定，您目前为游客模式登录，若要进行充值操作，请先登录，登录后进行实名认证。")
        val string2 = baseMetaVerseFragment.getString(R.string.real_name_btn_quit_pay)
        builder.setLeftButton(string2)
        val string3 = baseMetaVerseFragment.getString(R.string.real_name_btn_auth)
        builder.setRightButton(string3)
        // Both callbacks are set on the builder before show() is called, so the dialog is built
        // with them in place.
        builder.rightCallback = { PkgDetailNavigator.navigateToPkgDetail(baseMetaVerseFragment) }
        builder.setLeftCallback(EmptyAction)
        builder.show()
    }
}
