/*
 * Chat-room check message holding a game id, a chat room id and a nested IM text message. That
 * message carries content, extra text and the sender's id, name, portrait and gender.
 */
package com.meta.box.data.model.mgs

class MgsChatRoomCheckMessage {

    var gameId: String? = null

    var chatroomId: String? = null

    // RC:TxtMsg
    var imMsg: ImMsg? = null

    class ImMsg {
        class ImContent {
            var imUser: ImUser? = null

            var content: String? = null

            var extra: String? = null

            class ImUser {
                var id: String? = null

                var name: String? = null

                var portrait: String? = null

                var gender: String? = null
            }
        }

        /**
         * Defaults to the RC:TxtMsg name. Every other field starts as null.
         */
        var objectName = "RC:TxtMsg"

        var imContent: ImContent? = null
    }
}
