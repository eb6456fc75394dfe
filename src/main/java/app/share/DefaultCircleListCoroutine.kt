/*
 * Turns the shared cachedShareCircles into display items filtered by the view model's
 * searchKeyword and posts them, posting null when nothing is cached.
 */
package app.share

class DefaultCircleListCoroutine(private val viewModel: GameDetailShareCircleSearchViewModel) {

    operator fun invoke() {
        val circles = GameDetailShareCircleSearchViewModel.cachedShareCircles
        val displayList = if (circles != null) {
            GameDetailShareCircleSearchViewModel.buildDisplayInfos(viewModel, circles, viewModel.searchKeyword)
        } else {
            null
        }
        viewModel.mutableResultList.postValue(displayList)
    }
}
