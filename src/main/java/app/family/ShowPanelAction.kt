/*
 * Deferred call that updates the presenter's create view. The value passed in may be null.
 */
package app.family

class ShowPanelAction(
    val controller: ChildCreatePresenter,
    val value: Boolean?,
    val animated: Boolean
) : () -> Unit {

    override fun invoke() {
        controller.updateCreateView(value, animated)
    }

}
