/*
 * Stateless view click handler: when OutsideFloatingManager reports it is not in the foreground it
 * shows a background tip toast, otherwise it calls openOutside.
 */
package outside

import android.view.View
import app.util6.ToastUtil2
import com.meta.box.R

object BackgroundTipsClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        if (OutsideFloatingManager.isForeground().not()) {
            ToastUtil2.showToastRes(R.string.outside_background_tips)
        } else {
            OutsideFloatingManager.openOutside()
        }
    }
}
