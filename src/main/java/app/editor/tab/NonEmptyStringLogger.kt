/*
 * Shows a toast for a non-null, non-empty string; null and empty input do nothing.
 */
package app.editor.tab

import app.util6.ToastUtil2

object NonEmptyStringLogger : (String?) -> Unit {
    override fun invoke(stringResult: String?) {
        if (!stringResult.isNullOrEmpty()) {
            ToastUtil2.showToastIfNotEmpty(stringResult)
        }
    }
}
