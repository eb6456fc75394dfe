/*
 * Click handler that shows the submit toast, returning without one when the fragment has no
 * context, as when it is detached.
 */
package melderex

import android.view.View
import com.meta.box.R
import com.meta.box.ui.youthslimit.MelderexPasswordFragment
import app.util6.ToastUtil2

class SubmitPasswordClick(
    private val fragment: MelderexPasswordFragment
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        val context = fragment.context ?: return
        ToastUtil2.showCenteredToast(fragment.getString(R.string.melderex_submit_toast))
    }
}
