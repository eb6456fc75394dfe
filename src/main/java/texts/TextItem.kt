package texts

import app.ui.epoxy.IndexedBuildModels
import developer.items.DeveloperActionItem

/** A list row that shows [text] under [id]; tapping it runs [onClick], when there is one. */
fun IndexedBuildModels.textItem(text: String, onClick: (() -> Unit)?, id: String) {
    add(DeveloperActionItem(text, null, onClick).id(id))
}
