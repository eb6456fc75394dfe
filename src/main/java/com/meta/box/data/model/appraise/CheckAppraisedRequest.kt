/*
 * Request pairing one of the companion's module type codes with a content id.
 */
package com.meta.box.data.model.appraise

data class CheckAppraisedRequest(
    val moduleType: String,
    val moduleContentId: String,
) {
    companion object {
        const val MODULE_TYPE_REPEATABLE_GAME_APPRAISE = "REPEAT_GAME"
        const val MODULE_TYPE_UNIQUE_GAME_APPRAISE = "GAME"
        const val MODULE_TYPE_COMMUNITY = "COMMUNITY"
    }
}
