/*
 * Nests a target uuid over a message whose content holds text, extra data and sender name, gender,
 * portrait and id. The classes are nested, not inner, so each level can be built on its own.
 */
package com.meta.box.data.model.conversation

class CheckMessage {
    var toUuid: String? = null
    var imMsg: ImMsg? = null

    class ImMsg {
        /**
         * The only field here starting non-null with a preset value.
         */
        var objectName: String = "RC:TxtMsg"
        var imContent: ImContent? = null

        class ImContent {
            var content: String? = null
            var extra: String? = null
            var imUser: ImUser? = null

            class ImUser {
                var name: String? = null
                var gender: String? = null
                var portrait: String? = null
                var id: String? = null
            }
        }
    }
}
