/*
 * Game-selection callback that forwards a non-null UgcGameBean to the fragment's onUgcGameClick
 * with true; a null selection does nothing.
 */
package com.meta.box.ui.community.article

import com.meta.box.ui.view.richeditor.model.UgcGameBean

class ArticleGameSelectListener(
    private val fragment: ArticleDetailFragment
) : Function1<UgcGameBean?, Unit> {
    override fun invoke(game: UgcGameBean?) {
        if (game != null) {
            fragment.onUgcGameClick(game, true)
        }
    }
}
