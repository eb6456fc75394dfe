/*
 * Clears the view model state of the given fragment.
 */
package app.family

class ClearStateAction(
    private val `this$0`: MyFamilyMatchFragment,
) : () -> Unit {
    override fun invoke() {
        `this$0`.viewModel.clearState()
    }
}
