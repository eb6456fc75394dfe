/*
 * Returns true while the owning adapter is not in edit mode.
 */
package app.account

internal class IsNotLoadingProvider(
    private val owner: AccountSwitchAdapter
) : () -> Boolean {

    override fun invoke(): Boolean = !owner.editMode
}
