/*
 * Pairs optional welfare details with a game entity, plus a result code and message that callers
 * set afterwards.
 */
package com.meta.box.data.model.welfare

import com.meta.box.data.model.game.MetaAppInfoEntity

class WelfareJoinResult(
    val welfareJoinInfo: WelfareJoinInfo? = null,
    var welfareInfo: WelfareInfo? = null,
    var metaAppInfoEntity: MetaAppInfoEntity
) {

    companion object {
        const val CODE_NO_REAL_NAME = 1100
    }

    /**
     * Stays null until assigned, in which case isNotRealName returns false.
     */
    var code: Int? = null
    var message: String? = null


    fun isNotRealName(): Boolean {
        return code != null && code == CODE_NO_REAL_NAME
    }
}
