/*
 * Handles a choice in the schedule dialog. It closes the dialog, takes the shown text as the
 * entry's name, reports the click, and then either notifies the owner's callback or hands the
 * entry to the owner.
 */
package app.kf.schedule

import com.moor.imkf.IMChatManager
import com.moor.imkf.model.entity.ScheduleConfig
import com.moor.imkf.utils.LogUtils
import kefu.report.CustomerServiceReporter

class ScheduleItemClickListener(
    val owner: ScheduleManager,
    val dialog: ScheduleDialog,
    val entranceItems: List<ScheduleConfig.EntranceNodeBean.EntrancesBean?>,
    val pageName: String,
    val pageType: String,
) : ScheduleDialog.ItemClickListener {
    override fun onItemClick(index: Int, text: String?) {
        dialog.dismiss()
        // An index out of range throws, and a null entry ends the handler after the dialog is
        // already dismissed.
        val entry = entranceItems[index] ?: return
        // Renames only when both names are non-null and differ, so the report and the later calls
        // use the shown text.
        if (text != null && entry.name != null && text != entry.name) {
            entry.name = text
        }
        LogUtils.aTag("已选择日程：", entry.name)
        val params = HashMap<String, String?>()
        params["item_name"] = entry.name
        CustomerServiceReporter.getInstance().reportEvent("event_kf_qa_item_click", params)
        // Both fields must match exactly. Otherwise, or when the owner has no callback, the entry
        // goes to handleEntry. The notify path quits the IM SDK before calling back.
        val notifyOnly = "Invoker" == entry.processTo && "CallbackToInvoker" == entry.processType
        if (notifyOnly && owner.callback != null) {
            IMChatManager.getInstance().quitSDk()
            owner.callback.notifyItemClicked(entry.name)
        } else {
            owner.handleEntry(entry, pageName, pageType)
        }
    }
}
