/*
 * Defines two tracking events and an extension that sends any Event with show_type and click_type
 * parameters through a sender built by PandoraCore.
 */
package ad.events

import com.meta.pandora.data.entity.Event
import app.events.PandoraCore

val showEvent =
    Event("gdt_launch_ads_app_notification_show", "广点通提示用户安装或拉起app弹窗展示")
val clickEvent =
    Event("gdt_launch_ads_app_notification_click", "广点通提示用户安装或拉起app弹窗点击")

fun Event.report(showType: Int? = -1, clickType: Int? = -1) {
    val params = hashMapOf<String, Int>()
    // A null argument and an omitted one both become -1, so both keys are always sent.
    params["show_type"] = showType ?: -1
    params["click_type"] = clickType ?: -1
    val sender = PandoraCore.buildEventSender(this)
    sender.putParams(params)
    sender.send()
}
