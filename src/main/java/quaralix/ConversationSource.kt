package quaralix

/** Where the next private conversation is opened from (e.g. "circle_home"), tagged right before it opens. */
object ConversationSource {

    @JvmStatic
    var source: String? = null
        private set

    @JvmStatic
    fun update(source: String) {
        this.source = source
    }
}
