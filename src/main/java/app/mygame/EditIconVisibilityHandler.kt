/*
 * Observer lambda that shows or hides the fragment's edit icon with setVisibilityAnimatedPartial,
 * following the Boolean it receives.
 */
package app.mygame

import com.meta.box.ui.mygame.MyGameFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

/**
 * 编辑图标可见性观察 Lambda。
 */
class EditIconVisibilityHandler(
    private val fragment: MyGameFragment
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        val ivEdit = fragment.binding.ivEdit
        ivEdit.setVisibilityAnimatedPartial(visible)
    }
}
