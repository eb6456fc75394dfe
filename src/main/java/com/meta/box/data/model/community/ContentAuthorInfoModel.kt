/*
 * Passes the wrapped bean to ArticleContentLayoutBean with fixed code 7.
 */
package com.meta.box.data.model.community

class ContentAuthorInfoModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(7, item)
