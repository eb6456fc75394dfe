/*
 * Holds two Int points and a Type list that may be null.
 */
package com.meta.biz.mgs.data.model

data class StyleItem(
    val endingPoint: Int,
    val startingPoint: Int,
    val typeList: List<Type>?
)
