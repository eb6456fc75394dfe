/*
 * A Params action that writes the given password, number and reason under fixed keys.
 */
package com.meta.box.data.interactor

import com.meta.pandora.data.entity.Params

class SendReportParamsAction(
    private val password: String,
    private val number: String,
    private val reason: String
) : (Params) -> Unit {
    /**
     * Put order follows call order; an existing key is overwritten.
     */
    override fun invoke(params: Params) {
        params.put("password", password)
        params.put("number", number)
        params.put("reason", reason)
    }
}
