package com.meta.box.function.repair

/**
 * The repair (lock) state taken from the server's repair config: [isRepair] is its lock flag,
 * [lockTyp] its lock type (1 community only), [type] how the request ended.
 */
data class RepairStatus(
    val isRepair: Boolean = false,
    val lockTyp: Int? = null,
    val type: MarketingType? = null,
)
