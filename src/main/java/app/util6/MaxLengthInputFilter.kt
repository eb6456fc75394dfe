/*
 * Limits a text input to a weighted length of 32, where countCharWeight scores each character as
 * one or two. filter weighs the entire existing text and the entire incoming source. It accepts
 * the source unchanged when it fits, rejects it when no room remains, and otherwise builds a
 * replacement from the source's leading characters, keeping each one whose weight still fits.
 */
package app.util6

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class MaxLengthInputFilter : InputFilter {
    companion object{
        /**
         * Sums per-character weights: 2 for characters matched by the pattern or lying in the
         * listed punctuation, CJK symbol, halfwidth/fullwidth, compatibility and vertical-form
         * Unicode blocks, and 1 for all others.
         */
        fun countCharWeight(input: String): Int {
            var count = 0
            for (i in input.indices) {
                val c = input[i]
                val value = when{
                    Pattern.compile("").matcher(c.toString()).matches() -> 2
                    else -> {
                        when(Character.UnicodeBlock.of(c)){
                            Character.UnicodeBlock.GENERAL_PUNCTUATION,
                            Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
                            Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
                            Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS,
                            Character.UnicodeBlock.VERTICAL_FORMS->2
                            else-> 1
                        }
                    }
                }
                count += value
            }
            return count
        }
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        //最大量
        val maxLength = 32
        //新增部分
        val changeText=source.toString()
        //已录入的文字
        val existedText=dest.toString()
        val  changeTextCount=countCharWeight(changeText)
        val  existedTextCount=countCharWeight(existedText)
        // Room left in the budget; for example, existing text weighing 30 leaves 2, so a source
        // weighing 3 goes to the trimming branch.
        val remainCount=maxLength-existedTextCount
        // When the existing text already uses the whole budget, the source is replaced by no
        // characters at all.
        if(remainCount<=0) return ""
        // Returning null tells the framework to keep the source as typed, while returning a string
        // replaces it.
        val outputText=if(remainCount>=changeTextCount){
            //可输入
            null
        }else{
            //截取一部分
            val maxIndex=minOf(remainCount,source.length)
            var newOutPut=""
            for(i in 0 until maxIndex){
                val ithChar=source[i]
                val ithWeight=countCharWeight(ithChar.toString())
                // A character that would overflow is skipped rather than ending the loop: with 1
                // unit left, a weight-2 character is dropped and a following weight-1 character is
                // still added.
                if(countCharWeight(newOutPut)+ithWeight<=remainCount){
                    newOutPut += ithChar
                }
                countCharWeight(newOutPut)
            }
            newOutPut
        }
        return outputText
    }
}
