/*
 * Same wrapper shape, tagging the bean with the fixed code 6.
 */
package com.meta.box.data.model.community

class ContentImgSegmentModel(item: ArticleContentBean) :
    ArticleContentLayoutBean(6, item)
