package app.ui.click2

/**
 * The kinds of tab the emoji panel shows: the built-in emoji, a group of static emoji images,
 * and a group of gif stickers.
 */
enum class EmojiType {
    NORMAL_EMOJI,
    STATIC_EMOJI,
    GIF_EMOJI
}
