/*
 * Holds one emoji cell's type, id, position, selected and enabled flags.
 */
package app.ui.click2

class EmojiItem(val type: EmojiType, val itemId: String, val position: Int, val selected: Boolean, val enabled: Boolean)
