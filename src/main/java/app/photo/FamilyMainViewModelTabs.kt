/*
 * Supplies the fixed tab order (match hall, my match, photo hall) as the initializer for the view
 * model's lazy tab list.
 */
package app.photo

import com.meta.box.data.model.editor.family.RalviLiaTabItem

object FamilyMainViewModelTabs: Function0<List<RalviLiaTabItem>> {
    override fun invoke(): List<RalviLiaTabItem> {
        return listOf(
            RalviLiaTabItem.MATCH_HALL,
            RalviLiaTabItem.MY_MATCH,
            RalviLiaTabItem.PHOTO_HALL
        )
    }


}
