/*
 * On click, asks the RealNameFragment to show its continue dialog, passing true.
 */
package realname

import android.view.View
import com.meta.box.ui.realname.RealNameFragment

class RealNameRetryClick(private val fragment: RealNameFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.showContinueDialog(true)
    }
}
