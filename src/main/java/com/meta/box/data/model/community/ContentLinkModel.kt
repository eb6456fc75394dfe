/*
 * Wraps the bean for ArticleContentLayoutBean under the fixed code 2.
 */
package com.meta.box.data.model.community

class ContentLinkModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(2, item)
