/*
 * Wraps one ArticleContentBean in ArticleContentLayoutBean, passing the constant 15.
 */
package com.meta.box.data.model.community

class ContentUgcEventModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(15, item)
