package app.kefu

/** What an entry point hands to customer service along with the chat: the orders to ask about. */
class EntranceRequest {
    var orderInfoList: List<String>? = null
}
