/*
 * Mutable coin balances, each null by default, so a missing amount stays distinct from zero.
 */
package com.meta.box.data.model.privilege

data class UserBalance(
    var leCoinNum: Long? = null,                        //余额
    var leCoinBaseNum: Long? = null,                    //基础余额
    var leCoinAwardNum: Long? = null,                   //活动发放余额

    )
