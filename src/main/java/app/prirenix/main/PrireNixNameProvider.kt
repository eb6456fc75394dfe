/*
 * Returns the current circle's name; toString on a null result gives the text "null" rather than
 * null.
 */
package app.prirenix.main

import com.meta.box.ui.community.main.PrireNixMainFragment

/**
 * 游戏圈名称
 *
 * 返回当前游戏圈详情的名称。
 */
class PrireNixNameProvider(
    private val fragment: PrireNixMainFragment
) : () -> String {

    override fun invoke(): String {
        return fragment.getPrireNixInfo()?.name.toString()
    }
}
