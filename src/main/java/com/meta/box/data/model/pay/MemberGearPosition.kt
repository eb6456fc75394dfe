/*
 * Holds one purchasable membership option and its selection flag.
 */
package com.meta.box.data.model.pay

data class MemberGearPosition(

    /*1 表示选中*/
    var selected: Int = 0,
    //原价
    val originPrice: Int,
    //好性比价
    val price: Int,
    //商品id
    val goodId: String,
    //商品名称
    val goodName: String,

    val appKey: String,
    val sceneCode: String,
    val attachJson: String? = null,
) {
    /**
     * True only when selected equals 1; 0 and any other value mean unselected.
     */
    fun isSel() = selected == 1
}
