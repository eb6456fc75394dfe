/*
 * Hands ArticleContentLayoutBean the wrapped bean and the fixed code 11.
 */
package com.meta.box.data.model.community

class ContentCommentModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(11, item)
