/*
 * Declares the analytics events reported during hot-fix startup, module loading, update requests,
 * downloads, unpacking and core startup, each pairing an event id with a readable description. A
 * caller turns an event into a sender with asParams and adds its own parameters. It then calls
 * reportCommonParams, which attaches the process and debug information and sends, so that call
 * comes last on a sender.
 */
package hotfix2

import app.delegate.AppRuntime
import app.loader.PluginHost
import app.event2.EventWrapper2
import app.events.PandoraCore
import com.meta.pandora.data.entity.Event

object HotfixEvents {
    val HOTFIX_STARTUP = Event("event_hotfix_startup", "热更开始")
    val MODULE_LOAD_START = Event("event_hotfix_module_load_startup", "模块加载开始")
    val MODULE_LOAD_COMPLETE = Event("event_hotfix_module_load_complete", "模块加载完成")
    val REQUEST_START = Event("event_hotfix_request_startup", "热更请求开始")
    val REQUEST_COMPLETE = Event("event_hotfix_request_complete", "热更请求结束")
    val DOWNLOAD_START = Event("event_hotfix_download_startup", "热更下载开始")
    val DOWNLOAD_COMPLETE = Event("event_hotfix_download_complete", "热更下载结束")
    val DOWNLOAD_ZIP_CHECK = Event("event_hotfix_download_zip_check", "热更下载文件检查")
    val OAT_HAPPEN = Event("event_hotfix_oat_happen", "android O 以上出现了oat文件")
    val DISK_SPACE_INSUFFICIENT =
        Event("event_hotfix_disk_space_insufficient", "加载内核时出现磁盘空间不足")
    val DISK_SPACE_INSUFFICIENT_LOADED = Event(
        "event_hotfix_disk_space_insufficient_but_loaded",
        "加载内核时出现磁盘空间不足,且无本地可用内核,但是最后还成功加载了的情况"
    )
    val UNZIP_SUCCESS_CHECK_FAIL =
        Event("event_hotfix_unzip_success_but_check_fail", "新的内核解压成功，但是完整性校验没有通过")

    val KERNEL_VERSION = Event("event_kernel_version", "内核AB实验")

    val VC_INIT_INSTALLED_LIST_FAIL = Event("event_vc_init_all_installed_list", "初始化安装列表失败")

    val PREPARE_STARTUP_METACORE = Event("event_prepare_startup_metacore", "准备调用MetaCore#Startup")

    val UNZIP_REQUIRED_BEFORE_STARTUP_METACORE =
        Event("event_unzip_file_required_before_startup_metacore", "调用MetaCore#Startup之前需要解压SO文件(之前解压的存在问题)")
    val UNZIP_FAIL_BEFORE_STARTUP_METACORE =
        Event("event_unzip_fail_before_startup_metacore", "调用MetaCore#Startup之前解压了SO文件，且解压失败")

    /** A sender for [event]; see [Event.asParams]. */
    fun asParams(event: Event): EventWrapper2 = event.asParams()

    /** Adds the common params to [params] and sends it; see [EventWrapper2.reportCommonParams]. */
    fun reportCommonParams(params: EventWrapper2) = params.reportCommonParams()
}

/**
 * Delegates to PandoraCore to build the sender for this event, and the object's asParams forwards
 * here.
 */
fun Event.asParams() = PandoraCore.buildEventSender(this)

fun EventWrapper2.reportCommonParams() {
    // Tags the event with the running process type's name under "process" and with the plugin
    // host's debug flag under "debug_mode".
    putParam(AppRuntime.processType.name, "process")
    putParam(PluginHost.debugEnabled, "debug_mode")
    // Sending happens only after both common params are attached.
    send()
}
