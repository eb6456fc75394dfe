/*
 * Click handler that cancels the given share dialog on any view click.
 */
package app.mgs.input

import android.view.View

class PreviewCancelClick(val from: ShareUgcPublishDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        from.cancel()
    }
}
