/*
 * Click handler that forwards any view click to the presenter as "refresh".
 */
package app.family

import android.view.View

class RefreshOnClickAction(
    val controller: ChildCreatePresenter
) : (View) -> Unit {

    override fun invoke(view: View) {

        controller.handleClick("refresh")
    }
}
