/*
 * Finishes the assist fragment's host activity; requireActivity throws if the fragment is
 * detached.
 */
package realname

class FinishActivityAction(
    private val fragment: RealNameAssistFragment
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
