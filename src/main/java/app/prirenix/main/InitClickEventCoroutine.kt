/*
 * Registers a back-press callback tied to the fragment's view lifecycle. Each back press launches
 * popupCoroutine in the view lifecycle scope, and the enabled callback takes the press from the
 * default handling.
 */
package app.prirenix.main

import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.community.main.PrireNixMainFragment
import kotlinx.coroutines.launch

/**
 * 初始化点击事件
 *
 * 注册返回键回调。
 */
class InitClickEventCoroutine(
    private val fragment: PrireNixMainFragment
) {

    fun run() {
        // 处理返回键
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                popupCoroutine(fragment)
            }
        }
    }
}
