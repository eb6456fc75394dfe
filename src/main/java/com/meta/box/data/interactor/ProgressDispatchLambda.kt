/*
 * Reports upload progress as a whole percentage, with its path and name, to the listener it is
 * invoked with.
 */
package com.meta.box.data.interactor

import app.community.draft.ArticleListener

class ProgressDispatchLambda(
    private val path: String,
    private val name: String?,
    private val progress: Int,
    private val total: Int
) : (ArticleListener) -> Unit {
    override fun invoke(listener: ArticleListener) {
        // The percentage is truncated: 25 of 200 gives 12.5, which is reported as 12.
        listener.onItemAction(
            (progress.toFloat() / total * 100).toInt(),
            path,
            name
        )
    }
}
