/*
 * Fetches the match state from the repository and feeds every emission to GetMatchStateCollector.
 */
package app.photo

class GetMatchStateJob(private val viewModel: FamilyMainViewModel) {

    suspend operator fun invoke() {
        viewModel.repository.getMatchState().collect(GetMatchStateCollector(viewModel))
    }
}
