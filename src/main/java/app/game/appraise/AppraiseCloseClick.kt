/*
 * Click handler that dismisses the appraise dialog, allowing state loss if state is already saved.
 */
package app.game.appraise

import android.view.View
import com.meta.box.ui.detail.appraise.dialog.GameAppraiseDialog

class AppraiseCloseClick(private val dialog: GameAppraiseDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.dismissAllowingStateLoss()
    }
}
