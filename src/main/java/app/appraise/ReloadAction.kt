/*
 * Reloads the fragment's appraisal data, passing true.
 */
package app.appraise

class ReloadAction(private val fragment: GameAppraiseFragment) : () -> Unit {
    override fun invoke() = fragment.updateAppraiseData(true)
}
