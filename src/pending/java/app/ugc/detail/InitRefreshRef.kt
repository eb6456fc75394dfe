/*
 * A function object that calls initRefresh on the given fragment each time it is invoked.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

/**
 * 初始化刷新的函数引用实现类
 */
class InitRefreshRef(val receiver: UgcDetailFragmentV2):()->Unit {
    override fun invoke() {
        receiver.initRefresh()
    }
}
