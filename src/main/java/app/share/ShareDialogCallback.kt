/*
 * Forwards two strings and the game beans to goPublishPost, or reports false through callback when
 * either string is missing.
 */
package app.share

import android.text.TextUtils

import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.view.richeditor.model.UgcGameBean

class ShareDialogCallback(
    val dialog: GameDetailShareDialogV2,
    val gameBean: GameBean?,
    val ugcGameBean: UgcGameBean?,
    callback: ShareResultHandler,
) :
    (String?, String?) -> Unit {
    val callback: (Boolean) -> Unit = callback

    override fun invoke(p1: String?, p2: String?) {
        // isEmpty treats null and "" alike, so passing this check guarantees the !! below cannot
        // throw.
        if (TextUtils.isEmpty(p1) || TextUtils.isEmpty(p2)) {
            callback.invoke(false)
        } else {
            dialog.goPublishPost(
                p1!!,
                p2!!,
                gameBean,
                ugcGameBean,
                callback
            )
        }
    }
}
