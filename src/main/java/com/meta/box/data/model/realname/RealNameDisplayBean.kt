/*
 * Describes a real-name popup to show: a numeric source, popup kind, type and message, plus
 * skin-VIP, compliance and control-reason fields that stay mutable after construction. The
 * companion's obtain overloads fix the source, popup and type for each entry point.
 */
package com.meta.box.data.model.realname

data class RealNameDisplayBean(
    val source: Int,
    val popup: String = "",
    val type: String = "",
    val message: String = "",
    var skinVip: RealNameSkinVip = RealNameSkinVip(),
    var compliance: String = "0",
    var controlReason: String = ""
) {

    companion object {
        /**
         * Payment case: source 2 and type pay_no_realname, with the message supplied by the
         * caller.
         */
        fun obtain(message: String): RealNameDisplayBean {
            return RealNameDisplayBean(
                source = 2,
                popup = RealNameSurplusGameTime.Companion.Popup.REAL_NAME,
                type = "pay_no_realname",
                message = message
            )
        }

        /**
         * Copies popup, type and message from a game-time reply with source 1; a null reply gives
         * null, and a null message becomes an empty string.
         */
        fun obtain(def: RealNameSurplusGameTime?): RealNameDisplayBean? {
            if (def == null) return null
            return RealNameDisplayBean(
                source = 1,
                popup = def.popup,
                type = def.type,
                message = def.message ?: ""
            )
        }

        fun obtain(): RealNameDisplayBean {
            return RealNameDisplayBean(
                source = 1,
                popup = RealNameSurplusGameTime.Companion.Popup.REAL_NAME,
                type = "no_realname",
                message = "亲爱的玩家，根据政策要求，未实名的用户禁止享受网络游戏服务"
            )
        }

        /**
         * Same fixed message as the no-argument overload, but with source 15 and type
         * download_no_realname.
         */
        fun obtain(gameId: Int): RealNameDisplayBean {
            return RealNameDisplayBean(
                source = 15,
                popup = RealNameSurplusGameTime.Companion.Popup.REAL_NAME,
                type = "download_no_realname",
                message = "亲爱的玩家，根据政策要求，未实名的用户禁止享受网络游戏服务"
            )
        }
    }
}
