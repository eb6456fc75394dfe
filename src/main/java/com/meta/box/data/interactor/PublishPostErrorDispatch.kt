/*
 * Applied to each ArticleListener after a failed publish, it passes the result message under the
 * tag to onTextChanged and reports the creator event as unsuccessful.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.data.model.community.PublishPostBean
import app.community.draft.ArticleListener

class PublishPostErrorDispatch(
    private val result: DataResult<ArticleDetailBean>,
    private val presenter: PublishPostInteractor,
    private val bean: PublishPostBean,
    private val tag: String
) : (ArticleListener) -> Unit {

    override fun invoke(listener: ArticleListener) {
        listener.onTextChanged(tag, result.message)
        PublishPostInteractor.reportUgcCreatorEvent(bean, false)
    }
}
