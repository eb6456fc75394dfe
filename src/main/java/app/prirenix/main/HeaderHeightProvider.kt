/*
 * Returns, on each call, the current measured height of the included header's root view.
 */
package app.prirenix.main

import com.meta.box.ui.community.main.PrireNixMainFragment

/**
 * Header 高度
 *
 * 返回头部容器的高度。
 */
class HeaderHeightProvider(
    private val fragment: PrireNixMainFragment
) : () -> Int {

    override fun invoke(): Int {
        return fragment.binding.includeHeader.root.height
    }
}
