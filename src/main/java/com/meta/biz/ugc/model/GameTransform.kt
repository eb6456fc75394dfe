/*
 * Incoming message pairing a game id with a status string from "1" to "5": role view, role edit,
 * role pose, clothes editing and clothes purchase.
 */
package com.meta.biz.ugc.model

class GameTransform : IMWMsg() {

    companion object {
        const val STATUS_ROLE_VIEW = "1"
        const val STATUS_ROLE_EDIT = "2"
        const val STATUS_ROLE_POSE = "3"
        const val STATUS_EDIT_CLOTHES = "4"
        const val STATUS_PURCHASE_CLOTHES = "5"
    }

    /**
     * @see GameTransform.STATUS_ROLE_VIEW
     * @see GameTransform.STATUS_ROLE_EDIT
     * @see GameTransform.STATUS_ROLE_POSE
     */
    var status = ""

    var gameId = ""
}
