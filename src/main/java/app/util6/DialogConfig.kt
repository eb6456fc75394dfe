/*
 * Carries a dialog's key and whether it can be cancelled, as item type 3.
 */
package app.util6

import app.base.BaseTypedItem

class DialogConfig(
    val dialogKey: String,
    val cancelable: Boolean
) : BaseTypedItem(3)
