/*
 * Wraps one ArticleContentBean in ArticleContentLayoutBean, passing the constant 12.
 */
package com.meta.box.data.model.community

class ContentReplyModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(12, item)
