package app.ui.click2

/**
 * Plain holder; every field is set once at construction.
 */
class EmojiItem(val type: EmojiType, val id: String, val position: Int, val isGif: Boolean, val useInMultipleLine: Boolean)
