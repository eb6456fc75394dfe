/*
 * Wraps one ArticleContentBean in ArticleContentLayoutBean, passing the constant 0.
 */
package com.meta.box.data.model.community

class ContentTextModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(0, item)
