package emoji

import com.ly123.tes.mgs.im.emoticon.EmojiData

/**
 * Orders the emoji groups kept from the server by id, so the tabs keep one order across loads.
 */
class EmojiComparator : Comparator<EmojiData> {
    override fun compare(o1: EmojiData, o2: EmojiData): Int = o1.id.compareTo(o2.id)
}
