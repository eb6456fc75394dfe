/*
 * Holds a nullable list of StyleItem entries for one text style.
 */
package com.meta.biz.mgs.data.model

data class RichTextStyle(
    val styleItemList: List<StyleItem>?
)
