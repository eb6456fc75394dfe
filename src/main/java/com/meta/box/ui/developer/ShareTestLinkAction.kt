/*
 * Function object that opens `HelpPayShareCallbackActivity` without assist, passing fixed
 * test-link text; `requireActivity` throws if the fragment is detached.
 */
package com.meta.box.ui.developer

import com.meta.box.ui.share.HelpPayShareCallbackActivity

class ShareTestLinkAction(private val fragment: DemoFragment) : () -> Unit {
    override fun invoke() {
        HelpPayShareCallbackActivity.Launcher.launchWithoutAssist(
            fragment.requireActivity(),
            "",
            "这是我测试的链接地址:http://www.testlink.example",
            1
        )
    }
}
