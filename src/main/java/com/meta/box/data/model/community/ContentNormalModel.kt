/*
 * Wraps one ArticleContentBean in ArticleContentLayoutBean, passing the constant 5.
 */
package com.meta.box.data.model.community

class ContentNormalModel(item: ArticleContentBean) : ArticleContentLayoutBean(5, item)
