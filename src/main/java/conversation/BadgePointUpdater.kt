package conversation

import com.meta.box.util.extension.setVisibilityAnimatedPartial

/**
 * 气泡点更新
 */
internal class BadgePointUpdater(
    private val fragment: FriendMessageTabFragment,
) : (Int) -> Unit {
    override fun invoke(point: Int) {
        // Does nothing while the fragment has no binding.
        val bindingNe = fragment.binding3 ?: return
        bindingNe.pointText.let { tvPoint ->
            tvPoint.setVisibilityAnimatedPartial(point > 0)
            tvPoint.text = when {
                // Counts above 99 show as "99+". Zero or negative counts hide the badge.
                point > 99 -> "99+"
                else -> point.toString()
            }
        }
    }
}
