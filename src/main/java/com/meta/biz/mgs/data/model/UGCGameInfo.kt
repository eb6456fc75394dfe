/*
 * Wraps a mutable UgcGame list alongside a separate total Int.
 */
package com.meta.biz.mgs.data.model

data class UGCGameInfo(val dataList : ArrayList<UgcGame>, val total : Int)
