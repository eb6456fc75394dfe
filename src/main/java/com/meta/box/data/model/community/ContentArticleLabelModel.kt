/*
 * Wraps an ArticleContentBean and hands ArticleContentLayoutBean the fixed code 8.
 */
package com.meta.box.data.model.community

class ContentArticleLabelModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(8, item)
