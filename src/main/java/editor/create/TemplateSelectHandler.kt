/*
 * On a template click, marks the view model as starting the editor from a button, tracks the
 * click, and launches the template game.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.biz.ugc.model.EditorTemplate

class TemplateSelectHandler(val fragment: EditorCreateTemplateFragment) : (EditorTemplate) -> Unit {

    override fun invoke(template: EditorTemplate) {
        fragment.viewModel.startEditor = true
        fragment.viewModel.isBtnClick = true
        EventTracker.trackWithPairs(
            EventCatalog.templateClick,
            "parent_type" to fragment.curPosition.toString(),
            "gameidentity" to (template.gameIdentity ?: ""),
            "gameid" to (template.gid ?: "")
        )
        // If loadState is 1 the category is fixed at 7003. Otherwise it comes from the categoryId
        // argument, or is 0 when arguments are null. Here loadState 2 maps to 1 and every other
        // value to 2.
        val category = if (fragment.loadState == 1) 7003 else fragment.arguments?.getInt(
            "categoryId") ?: 0
        fragment.launchHelper.startTemplateGame(
            template, category, fragment.formworkId,
            if (fragment.loadState == 2) 1 else 2)
    }
}
