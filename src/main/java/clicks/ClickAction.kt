package clicks

import android.view.View
import com.meta.box.ui.developer.DeveloperSelectDialog

/**
 * One listener for several views; [type] picks the action and [target] must be its owner.
 * 6 = the developer select dialog's cancel button: closes the dialog without a choice.
 */
class ClickAction(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            6 -> (target as DeveloperSelectDialog).dismissAllowingStateLoss()
        }
    }
}
