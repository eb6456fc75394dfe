package buttons

import app.ui.epoxy.IndexedBuildModels
import developer.items.DeveloperActionItem

/** A list row that shows [text] and runs [onClick] when tapped (the developer pages' action row). */
fun IndexedBuildModels.button(text: String, onClick: () -> Unit) {
    add(DeveloperActionItem(text, null, onClick).id("button-$text"))
}
