package app.mgs.dialog

import android.view.View

object NoopClick : (View) -> Unit {
    /**
     * Ignores the view; the click has no effect at all.
     */
    override operator fun invoke(view: View) {}
}
