/*
 * Handles a click on a template list item. It hides the guide and logs a click event with the
 * position and template ids. If the GL check passes, it either opens login or hands the template
 * to the creator protocol dialog, depending on whether the user is logged in.
 */
package editor.create

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.editor2.UgcCreatorProtocolDialog
import app.navigation.LoginNav
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.function.metaverse.GlVersionChecker
import com.meta.box.ui.editor.create.EditorCreateFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class TemplateClickHandler(
    private val fragment: EditorCreateFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        EditorCreateFragment.hideGuide(fragment)
        // The cast assumes every adapter item is an EditorTemplate.
        val template = adapter.getItem(position) as EditorTemplate
        EventTracker.trackWithMap(
            EventCatalog.TEMPLATE_CLICK, HashMap<String, String>().apply {
                // Missing ids are sent as empty strings, and the event is logged even when the
                // checks below stop the click.
                put("parent_type", position.toString())
                put("gameidentity", template.gameIdentity ?: "")
                put("gameid", template.gid ?: "")
            })
        if (!GlVersionChecker.checkSupportAndShowTip(fragment)) return
        if (!fragment.gameInteractor.isLoggedIn()) {
            LoginNav.openLogin(fragment)
        } else {
            UgcCreatorProtocolDialog.showIfEnabled(
                fragment, TemplateReportAction(fragment, template)
            )
        }
    }
}
