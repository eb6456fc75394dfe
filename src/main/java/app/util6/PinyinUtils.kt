/*
 * Builds uppercase sort keys for names. Chinese characters become their pinyin from
 * PinyinUtil.toPinyin, ASCII letters are uppercased, and every other character is kept as it is.
 * When the untrimmed input does not start with a letter or a Chinese character, the key gets a
 * leading "~", which sorts after the uppercase letters. For example, "3d" becomes "~3D", and an
 * empty string or any exception gives "~".
 */
package app.util6

import android.text.TextUtils
import logging.Logger2
import java.util.Locale
import java.util.regex.Pattern

object PinyinUtils {
    private val ASCII_LETTER_PATTERN = Pattern.compile("^[a-zA-Z]+$")
    private val CHINESE_CHAR_PATTERN = Pattern.compile("^[\u4e00-\u9fa5]+$")

    fun toPinyin2(inputString: String): String {
        return try {
            val sb = StringBuilder()
            if (!TextUtils.isEmpty(inputString)) {
                // Drops leading and trailing spaces and control characters. getFirstLetter below
                // still sees the untrimmed input, so " Bob" gives "~BOB".
                val trim = inputString.trim { it <= ' ' }
                for (element in trim.toCharArray()) {
                    when {
                        !TextUtils.isEmpty(element.toString()) && CHINESE_CHAR_PATTERN.matcher(element.toString())
                            .matches() -> {
                            //汉字
                            sb.append(
                                PinyinUtil.toPinyin(element).uppercase()
                            )
                        }

                        !TextUtils.isEmpty(element.toString()) && ASCII_LETTER_PATTERN.matcher(element.toString())
                            .matches() -> {
                            //字母
                            sb.append(element.toString().uppercase())
                        }

                        else -> {
                            sb.append(element)
                        }
                    }
                }
            }
            if ("#" == getFirstLetter(inputString)) {
                //#开头的默认放置到最后
                sb.insert(0, "~")
            }
            sb.toString()
        } catch (e: Exception) {
            Logger2.e(e, "comm_friend getPinyin")
            "~"
        }
    }

    fun getFirstLetter(inputString: String): String {
        if (!TextUtils.isEmpty(inputString)) {
            val char0 = inputString[0].toString()
            if (!TextUtils.isEmpty(char0) && ASCII_LETTER_PATTERN.matcher(char0).matches()) {
                return char0.uppercase()
            } else if (!TextUtils.isEmpty(char0) && CHINESE_CHAR_PATTERN.matcher(char0).matches()) {
                // Takes the first letter of the first character's pinyin; for a pinyin of "li" the
                // result is "L".
                return PinyinUtil.toPinyin(inputString[0]).substring(0, 1).uppercase()
            }
        }
        return "#"
    }
}
