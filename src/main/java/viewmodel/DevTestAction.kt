package viewmodel

import app.developer.handlers.TestSuperRecommendGameDialog
import com.meta.box.ui.developer.DeveloperFragment

/**
 * The old developer page's 测试弹窗 row: shows the developer test dialog (a sample game card).
 * Run by DeveloperFragment.
 */
class DevTestAction(private val fragment: DeveloperFragment) : () -> Unit {
    override fun invoke() {
        TestSuperRecommendGameDialog().show(fragment.childFragmentManager, "TestSuperRecommendGameDialog")
    }
}
