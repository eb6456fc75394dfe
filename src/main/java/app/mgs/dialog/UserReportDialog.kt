/*
 * Shows a full-screen report dialog for one user with six fixed reasons, each carrying a type code
 * from 1 to 6. Tapping a reason makes it the only selected one. The report button logs the first
 * selected reason's type with the user id and closes the dialog, while the close icon and backdrop
 * just close it.
 */
package app.mgs.dialog

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.meta.box.R
import com.meta.box.data.model.mgs.MgsUserReportInfo
import com.meta.box.util.extension.setClickListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.mgs.ui.MgsReportAdapter
import app.viewbinding.PlayerReportDialogBinding
import app.dialog2.DialogHelper

class UserReportDialog(
    val activity: Activity,
    appContext: Application,
    val userId: String,
    title: String
) : Dialog(activity, android.R.style.Theme_Dialog) {

    val appContext: Context = appContext

    /**
     * Each reason starts unselected, so the report button does nothing until one is tapped.
     */
    val reportList = arrayListOf<MgsUserReportInfo>(
        MgsUserReportInfo("玩家昵称涉黄/涉政", false, 1),
        MgsUserReportInfo("玩家昵称其他违规", false, 2),
        MgsUserReportInfo("聊天文字涉黄", false, 3),
        MgsUserReportInfo("聊天文字涉政", false, 4),
        MgsUserReportInfo("文字包含言语辱骂", false, 5),
        MgsUserReportInfo("聊天文字包含广告", false, 6)
    )

    val adapter by lazy { MgsReportAdapter() }

    private lateinit var binding: PlayerReportDialogBinding

    /**
     * All setup runs at construction, so the show event is logged when the dialog is built, not
     * when it is shown.
     */
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = PlayerReportDialogBinding.bind(
            LayoutInflater.from(appContext).inflate(
                R.layout.dialog_mgs_user_report,
                null,
                false
            )
        )
        DialogHelper.setupFullScreenDialog(
            activity,
            this.appContext,
            this,
            binding.root,
            17
        )
        binding.tvPlayerName.text = title
        adapter.setList(reportList)
        // Clears every other reason so at most one stays selected; reassigning the adapter makes
        // the list redraw with the new marks.
        adapter.setOnItemClickListener { _, _, position ->
            reportList.forEachIndexed { index, mgsUserReportInfo ->
                if (index == position) {
                    mgsUserReportInfo.isSel = true
                } else {
                    mgsUserReportInfo.isSel = false
                }
            }
            binding.ryContent.adapter = adapter
        }
        binding.ryContent.adapter = adapter
        binding.tvReport.setClickListener {
            // Only the first selected reason is reported; with none selected the click leaves the
            // dialog open.
            reportList.forEachIndexed { index, mgsUserReportInfo ->
                if (mgsUserReportInfo.isSel) {
                    EventTracker.trackWithMap(
                        EventCatalog.REPORT_ROOM,
                        mapOf(
                            "userid" to userId,
                            "type" to mgsUserReportInfo.type.toString()
                        )
                    )
                    // The labelled return exits the click lambda, ending the scan after one
                    // report.
                    this.dismiss()
                    return@setClickListener
                }
            }
        }
        binding.ivCloseDialog.setOnClickListener {
            this.dismiss()
        }
        binding.viewClickBack.setClickListener {
            this.dismiss()
        }
        EventTracker.trackEvent(EventCatalog.USER_REPORT_SHOW)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
