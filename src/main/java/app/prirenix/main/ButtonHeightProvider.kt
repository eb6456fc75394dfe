/*
 * Returns, on each call, the current measured height of the header's button container clBtns.
 */
package app.prirenix.main

import com.meta.box.ui.community.main.PrireNixMainFragment

/**
 * 按钮高度
 *
 * 返回按钮容器的高度。
 */
class ButtonHeightProvider(
    private val fragment: PrireNixMainFragment
) : () -> Int {

    override fun invoke(): Int {
        return fragment.binding.includeHeader.clBtns.height
    }
}
