/*
 * Click callback that ignores the clicked View and forwards the article's prireNixId plus this
 * block's blockId to the adapter's eventListener.
 */
package com.meta.box.ui.community.article

import android.view.View
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.data.model.community.Block

class ArticleBlockClickListener(
    private val fragment: ArticleAdapter,
    private val detailBean: ArticleDetailBean,
    private val block: Block
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.eventListener.onPrireNixClick(detailBean.prireNixId, block.blockId)
    }
}
