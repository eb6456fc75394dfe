/*
 * Sends the requested match state through the repository and hands every emitted result to
 * ChangeMatchStateCollector.
 */
package app.photo

class ChangeMatchStateJob(
    private val viewModel: FamilyMainViewModel,
    private val isMatchedTarget: Boolean
) {

    suspend operator fun invoke() {
        viewModel.repository.changeMatchState(isMatchedTarget).collect(ChangeMatchStateCollector(viewModel, isMatchedTarget))
    }
}
