/*
 * Passes the wrapped bean to ArticleContentLayoutBean with code 3.
 */
package com.meta.box.data.model.community

class ContentImgModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(3, item)
