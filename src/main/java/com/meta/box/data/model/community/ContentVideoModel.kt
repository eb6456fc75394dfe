/*
 * Wraps one ArticleContentBean in ArticleContentLayoutBean, passing the constant 4.
 */
package com.meta.box.data.model.community

class ContentVideoModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(4, item)
