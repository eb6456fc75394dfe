/*
 * Reacts to a forbid-status check by opening either the community rule page or the post-or-rule
 * navigation. It acts only when the pair's first value is true and the view model's
 * checkForbidPending flag is set.
 */
package app.prirenix.main

import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.ui.community.main.PrireNixMainFragment
import app.navigation.CommunityNav

/**
 * 禁止状态观察
 *
 * 回调签名：Pair<Boolean?, ForbidStatusBean?>
 */
class ForbidStatusObserver(
    private val fragment: PrireNixMainFragment
) : Function1<Pair<Boolean?, ForbidStatusBean?>, Unit> {

    override fun invoke(pair: Pair<Boolean?, ForbidStatusBean?>) {
        // 仅在结果为 true 时处理
        if (pair.first == true) {
            // 使用takeIf确保条件满足才执行
            fragment.viewModel.checkForbidPending.takeIf { it }?.let {
                // The flag is cleared before navigating, so one pending check leads to at most one
                // navigation.
                fragment.viewModel.checkForbidPending = false
                val forbidStatusBean = pair.second
                // A null bean or a missing endQuitTime counts as 0 and takes the not-muted branch;
                // for example, an endQuitTime of 1200 opens the rule page with time 1200.
                val endQuitTime = forbidStatusBean?.endQuitTime ?: 0L

                // 使用when替代if-else，确保所有分支都被处理
                when {
                    endQuitTime > 0 -> {
                        // 禁言状态
                        CommunityNav.openCommunityRule(
                            fragment = fragment,
                            time = endQuitTime
                        )
                    }
                    else -> {
                        // 未禁言
                        fragment.getCircleId()?.let { id ->
                            CommunityNav.navigateToPostOrRule(
                                fragment = fragment,
                                forbidStatusBean = forbidStatusBean,
                                resId = "${fragment.args.gameId}",
                                prireNixId = id,
                                prireNixName = fragment.viewModel.mainResult.value?.prireNix?.name
                            )
                        }
                    }
                }
            }
        }
    }
}
