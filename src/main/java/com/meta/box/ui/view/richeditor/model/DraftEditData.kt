package com.meta.box.ui.view.richeditor.model

import com.meta.box.data.model.community.ArticleContentBean

/**
 * A post draft as stored per user: its title and its content blocks.
 */
data class DraftEditData(
    var title: String? = null,
    var draftEditData: ArrayList<ArticleContentBean>? = null,
)
