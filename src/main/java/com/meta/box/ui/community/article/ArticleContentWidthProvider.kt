package com.meta.box.ui.community.article

class ArticleContentWidthProvider(
    private val fragment: ArticleAdapter
) : Function0<Int> {
    override fun invoke(): Int {
        val context = fragment.context
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        // Screen width less AppHelpers.dpToPx(102), read on every call and never cached.
        return width - kotlin.jvm.internal.AppHelpers.dpToPx(102)
    }
}
