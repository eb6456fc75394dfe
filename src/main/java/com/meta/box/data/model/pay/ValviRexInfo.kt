package com.meta.box.data.model.pay

data class ValviRexInfo(
    val member: Boolean,
    val token: String,
    val title: String,
    val describe: String,
    var goodId: String?,
    val expireTime: String,
    val goods: ArrayList<MemberGearPosition>,
    val sceneCode: String
) {
    // 获取选中的商品名称
    // Yields an empty name when goodId is null or matches no good; the two price getters then
    // yield 0 and isSel yields false.
    val valviRexGoodName: String
        get() = goods.firstOrNull { it.goodId == goodId }?.goodName ?: ""

    // 商品原始价格
    val valviRexOriginPrice: Int
        get() = goods.firstOrNull { it.goodId == goodId }?.originPrice ?: 0

    // 商品真实价格
    val valviRexRealPrice: Int
        get() = goods.firstOrNull { it.goodId == goodId }?.price ?: 0

    // 是否选中此额外购买
    fun isSel(): Boolean {
        return goods.firstOrNull { it.goodId == goodId }?.isSel() ?: false
    }

    fun setSel(isSel: Boolean) {
        // Writes 1 or 0 only on the first good whose goodId matches; does nothing when goodId is
        // null or unmatched.
        goods.firstOrNull { it.goodId == goodId }?.selected = if (isSel) 1 else 0
    }
}
