/*
 * Row model for the demo list: a titled, numbered entry that may be a group.
 */
package app.developer

data class DemoListItem(
    val title: String,
    val id: Int,
    val isGroup: Boolean,
)
