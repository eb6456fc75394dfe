/*
 * Opens the report screen for the comment author with source "appraise". It does nothing if the
 * detail is not loaded or the author id is null.
 */
package app.appraise2

import android.view.View
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import app.navigation.CommunityNav

class ReportClickListener(private val dialog: AppraiseDetailDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        val data = dialog.viewModel.detailLiveData.value?.second?.data ?: return
        val uid = data.uid ?: return
        CommunityNav.openTelleVio(dialog, source = "appraise", uuidOther = uid)
    }
}
