/*
 * Wraps one ArticleContentBean in ArticleContentLayoutBean, passing the constant 13.
 */
package com.meta.box.data.model.community

class ContentUgcGameModel(item: ArticleContentBean) : ArticleContentLayoutBean(13, item)
