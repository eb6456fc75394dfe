/*
 * Failure callback for a post publish. It shows the failure text on the post's listener and, if
 * the post is still tracked in publishPosts, reports a failed creator event.
 */
package com.meta.box.data.interactor

import app.community.draft.ArticleListener

class PublishUploadFailedCallback(
    private val postKey: String,
    private val publishInteractor: PublishPostInteractor,
) : (ArticleListener) -> Unit {
    override fun invoke(listener: ArticleListener) {
        listener.onTextChanged(postKey, "文件上传失败!")
        val publishPostBean = publishInteractor.publishPosts[postKey]
        if (publishPostBean != null) {
            PublishPostInteractor.reportUgcCreatorEvent(
                publishPostBean,
                false
            )
        }
    }
}
