/*
 * Click handler that moves the add-friend fragment's navigation up one level through navigateUp.
 */
package app.friend2

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.im.friendadd.AddFriendFragment

/**
 * 处理返回按钮点击事件
 */
class BackClickHandler(private val fragment: AddFriendFragment) : (View) -> Unit {
    override fun invoke(value: View) {
        fragment.findNavController().navigateUp()
    }
}
