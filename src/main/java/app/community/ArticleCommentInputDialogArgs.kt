/*
 * Carries the four navigation arguments of the comment input dialog and rebuilds them from a
 * Bundle. fromBundle requires the hint and requestKey keys, fills dimAmount and showEmoji with
 * 0.0f and false when they are absent, and throws IllegalArgumentException when a required key is
 * missing. equals, hashCode and toString cover the same four fields, so argument sets with equal
 * values compare and hash alike.
 */
package app.community

import android.os.Bundle
import androidx.navigation.NavArgs

class ArticleCommentInputDialogArgs(
    val hint: String?,
    val requestKey: String,
    val dimAmount: Float = 0.0f,
    val showEmoji: Boolean = false
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleCommentInputDialogArgs) return false

        if (hint != other.hint) return false
        if (requestKey != other.requestKey) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which
        // matches how Float.hashCode splits them, so equal objects always hash alike.
        if (dimAmount.compareTo(other.dimAmount) != 0) return false
        if (showEmoji != other.showEmoji) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: hint null gives 0, requestKey "a" (hash 97) gives 97, dimAmount 0.0f (hash 0)
        // gives 31*97 = 3007, and showEmoji false gives 31*3007 = 93217.
        var result = hint?.hashCode() ?: 0
        result = 31 * result + requestKey.hashCode()
        result = 31 * result + dimAmount.hashCode()
        result = 31 * result + (if (showEmoji) 1 else 0)
        return result
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder("ArticleCommentInputDialogArgs(")
        stringBuilder.append("hint=")
        stringBuilder.append(this.hint)
        stringBuilder.append(", ")
        stringBuilder.append("requestKey=")
        stringBuilder.append(this.requestKey)
        stringBuilder.append(", ")
        stringBuilder.append("dimAmount=")
        stringBuilder.append(this.dimAmount)
        stringBuilder.append(", ")
        stringBuilder.append("showEmoji=")
        stringBuilder.append(this.showEmoji)
        stringBuilder.append(")")
        return stringBuilder.toString()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleCommentInputDialogArgs {
            // The class loader is set before any value is read.
            bundle.classLoader = ArticleCommentInputDialogArgs::class.java.classLoader
            // Only the key's presence is checked here; a key mapped to null yields a null hint,
            // which the nullable field accepts.
            if (!bundle.containsKey("hint")) {
                throw IllegalArgumentException("Required argument \"hint\" is missing and does not have an android:defaultValue")
            }
            val hint = bundle.getString("hint")
            val dimAmount = if (bundle.containsKey("dimAmount")) bundle.getFloat("dimAmount") else 0.0f
            val showEmoji = if (bundle.containsKey("showEmoji")) bundle.getBoolean("showEmoji") else false
            // Unlike hint, requestKey must be both present and non-null.
            if (!bundle.containsKey("requestKey")) {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val requestKey = bundle.getString("requestKey")
                ?: throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
            return ArticleCommentInputDialogArgs(hint, requestKey, dimAmount, showEmoji)
        }
    }
}
