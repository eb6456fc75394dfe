package app.ui.click2

/**
 * What an emoji panel tells its input box: a built-in emoji, a sticker or a gif was picked, or
 * the delete key was pressed. Each input (chat bar, post editor, comment box, game overlay) acts
 * on it in its own way.
 */
interface ChatMessage {
    /** A built-in emoji was picked; [emoji] is its text. */
    fun onEmojiSelected(emoji: String?)

    /** A static sticker was picked; [code] is its tag, such as "[name]". */
    fun onGifSelected(code: String?)

    /** A gif was picked; [code] is its tag. */
    fun onGifClick(code: String?)

    /** The panel's delete key was pressed. */
    fun onBackspaceEvent()
}
