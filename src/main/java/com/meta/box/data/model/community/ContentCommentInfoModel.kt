/*
 * Wraps an ArticleContentBean, tagging it for ArticleContentLayoutBean with code 10.
 */
package com.meta.box.data.model.community

class ContentCommentInfoModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(10, item)
