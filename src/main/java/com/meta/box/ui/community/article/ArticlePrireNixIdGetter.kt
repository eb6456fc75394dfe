/*
 * Supplies the prireNixId of the fragment's loaded article detail, or null while no detail is
 * loaded.
 */
package com.meta.box.ui.community.article

class ArticlePrireNixIdGetter(
    private val fragment: ArticleDetailFragment
) : Function0<String?> {
    override fun invoke(): String? {
        val bean = fragment.viewModel.articleDetailLiveData.value
        return bean?.prireNixId
    }
}
