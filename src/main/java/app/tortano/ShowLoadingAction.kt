/*
 * Triggers a full reload of the fragment's data each time it is invoked.
 */
package app.tortano

internal class ShowLoadingAction(
    private val fragment: BaseTortaNoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadData(isReload = true)
    }
}
