/*
 * Sends an article evaluation and collects the resulting flow with ArticleResultCollector.
 */
package app.tortano

internal suspend fun TortaNoViewModel.evaluateArticleContinuation(resId: String, target: Int) {
    repository.evaluate(resId, target).collect(ArticleResultCollector)
}
