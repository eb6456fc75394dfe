package com.meta.box.data.model.community

data class Block(
    val blockId: String?,
    val blockName: String?,
    var isCheck: Boolean? = false
){
    /** Runs when the block's row is tapped in a list that does not check rows; not sent or stored. */
    @Transient
    var listener: (() -> Unit)? = null

    /**
     * Status and power codes both use 1 and 2, so never compare across them.
     */
    companion object {
        const val BLOCK_STATUS_ONLINE = 1 //在线
        const val BLOCK_STATUS_OFFLINE = 2 //下线

        const val BLOCK_POWER_LIMIT = 1 //有限权限
        const val BLOCK_POWER_ALL = 2 //全部权限
    }
}
