/*
 * Click handler that forwards every click to the presenter's handleClick with "create".
 */
package app.family

import android.view.View

class CreateButtonClickAction(private val presenter: ChildCreatePresenter) : (View) -> Unit {
    override fun invoke(v: View) {
        presenter.handleClick("create")
    }
}
