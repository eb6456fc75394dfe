/*
 * Launches a customer service chat session. It closes the given chat dialog, records a start
 * event, and fills the passed-in params JSON in place with account, device, ROM, membership and
 * config values. Those values go to a ScheduleManager as a URL-encoded custom field. Before the
 * chat SDK is contacted, the SDK's request base is set to RequestUrl.Tencent_REQUEST and this
 * session's config is installed in the reporter singleton. With no network it only shows a toast;
 * otherwise it shows the schedule's loading dialog, registers a KfInitListener for the schedule
 * and initialises IMChatManager, and that listener drives what follows.
 */
package com.meta.box.data.interactor

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.analytics.EventCatalog
import app.analytics.EventTracker
import kefu.KfInitListener
import app.kf.schedule.ScheduleManager
import com.meta.box.R
import com.m7.imkfsdk.chat.q0_2
import com.m7.imkfsdk.entity.CustomEntranceItem
import com.meta.box.BuildConfig
import com.meta.box.data.model.kefu.CustomerServiceConfig
import com.meta.box.data.model.kefu.CustomerServiceSource
import com.moor.imkf.IMChatManager
import com.moor.imkf.requesturl.RequestUrl
import com.moor.imkf.utils.MoorUtils
import app.di2.DeviceInfo2
import app.dispatch.ActionDispatcher
import kefu.report.CustomerServiceReporter
import logging.Logger2
import app.kefu.EntranceRequest
import org.koin.core.context.GlobalContext
import rom.RomUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLEncoder
import java.util.ArrayList
import org.json.JSONObject

class KeFuStartCoroutine(
    private val chatDialog: q0_2,
    private val config: CustomerServiceConfig,
    private val interactor: KeFuInteractor,
    private val activity: FragmentActivity,
    private val params: JSONObject,
    private val sessionCallback: EntranceRequest?,
    private val source: CustomerServiceSource,
    private val attachmentPaths: ArrayList<String>?,
    private val autoTransfer: Boolean,
    private val sessionId: String?,
    private val entranceItems: List<CustomEntranceItem>?,
    private val chatParams: ScheduleManager.ScheduleCallback?,
) {

    fun run() {
        chatDialog.dismiss()
        EventTracker.trackWithPairs(EventCatalog.CUSTOMER_SERVICE_START, Pair("privileged_user", config.privilegedUserTag))
        // Only entries whose key is exactly "MCC" are kept. A null expandParams gives null rather
        // than an empty list.
        val mccList = if (config.expandParams != null) config.expandParams?.filter { param ->
            when (param.key) {
                "MCC" -> true
                else -> false
            }
        } else null
        var mccStr = "未知"
        // If several MCC entries exist, the first one wins; with none the fallback label stays.
        // Either way it is appended in full-width parentheses, so nickname "Ann" with MCC "460"
        // gives "Ann（460）".
        if (mccList != null && mccList.isNotEmpty()) {
            mccStr = mccList[0].value
        }
        // With no user, the nickname falls back to the guest label, the uuid becomes "0", and the
        // four bind flags below are left out.
        val user = interactor.accountInteractor.userInfoData.value
        val nickName = "${user?.nickname ?: "游客"}（$mccStr）"
        val uuid = user?.uuid ?: "0"
        // The onlyid, uuid, version, channel and package keys are read back by these exact names
        // when userLabels is built, so renaming one here means renaming its opt call too.
        params.put("onlyid", interactor.commonParamsProvider.deviceModelInfo)
        params.put("uuid", uuid)
        params.put("版本号", BuildConfig.META_VERSION_CODE.toString())
        params.put("渠道", interactor.commonParamsProvider.deviceSerial)
        params.put("包名", "com.sugar.youqu")
        params.put("手机型号", interactor.commonParamsProvider.model)
        params.put("安卓系统版本", interactor.commonParamsProvider.osVersionInfo)
        params.put("内核版本", DeviceInfo2.getMuVersion())
        // Reads the ROM version through getprop
        val romInfo = RomUtils.getRomInfo()
        var reader: BufferedReader? = null
        var process: Process? = null
        var romLine = ""
        // The value of the try expression becomes the ROM field. On success it is "<romInfo>
        // <first getprop line>"; on any exception it is a fallback message, so a failed read does
        // not stop the launch.
        val romVersion = try {
            process = Runtime.getRuntime().exec("getprop " + romInfo.versionProperty)
            reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            romLine = reader.readLine()
            reader.close()
            "$romInfo $romLine"
        } catch (e: Exception) {
            Logger2.d("rom_version 不能读取 $romInfo ROM的版本号:${e.message}")
            "不能读取 $romInfo ROM的版本号"
        } finally {
            // Runs whether or not the read succeeded, so the reader is closed and the getprop
            // process destroyed on both paths.
            if (reader != null) {
                try {
                    Logger2.d("rom_version $romInfo $romLine")
                    reader.close()
                } catch (e: IOException) {
                    Logger2.d("rom_version 不能关闭流:${e.message}")
                }
            }
            process?.destroy()
        }
        params.put("ROM版本", romVersion)
        params.put("手机内核版本", interactor.commonParamsProvider.osVersionProperty)
        val metaKv = interactor.commonParamsProvider.metaKV
        params.put("设备风险信息device_risk", metaKv.deviceRiskKv.deviceRisk)
        if (user != null) {
            params.put("绑定微信", if (user.bindWeChat) "是" else "否")
            params.put("绑定QQ", if (user.bindQQ) "是" else "否")
            params.put("绑定身份证", if (user.bindIdCard) "是" else "否")
            params.put("绑定手机号", if (user.bindPhone) "是" else "否")
        }
        params.put("privilegedUser", config.privilegedUserTag)
        // Membership is resolved from the global Koin container, so UserPrivilegeInteractor must
        // be registered there before run is called.
        val isMember = GlobalContext.get().get<UserPrivilegeInteractor>().isMemberValid()
        params.put("是否是会员", if (isMember) "是" else "否")
        // Non-members report 0 and the privilege store is not read.
        var leftFreeTimes = 0
        if (isMember) {
            leftFreeTimes = interactor.serviceLazy.value.privilegeKv.getDailyAdFreeCount()
        }
        params.put("今日剩余免广告次数", leftFreeTimes)
        params.put("最近充值时间", config.lastPayTime)
        // userLabels copies a subset of params under English keys; opt yields null for any key
        // that is absent.
        val userLabels = JSONObject().apply {
            put("onlyid", params.opt("onlyid"))
            put("uuid", params.opt("uuid"))
            put("versionCode", params.opt("版本号"))
            put("channel", params.opt("渠道"))
            put("pkgName", params.opt("包名"))
        }
        // These entries are written after the fixed fields, so an entry whose key matches a fixed
        // field overwrites it in both objects.
        config.expandParams?.forEach { param ->
            params.put(param.key, param.value)
            userLabels.put(param.key, param.value)
        }
        // Nested as an object inside params, so it is carried inside the encoded custom field as
        // well.
        params.put("user_labels", userLabels)
        params.put("乐园32/64位", "32位")

        RequestUrl.setRequestBasic(RequestUrl.Tencent_REQUEST)
        val schedule = ScheduleManager(activity).apply {
            // The whole params object is serialised and URL-encoded, then wrapped under
            // "customField" in a second JSON object; the schedule receives that outer object as a
            // string.
            this.customField = JSONObject().apply {
                put("customField", URLEncoder.encode(params.toString()))
            }.toString()
            entranceRequest = sessionCallback
            this.attachmentPaths = this@KeFuStartCoroutine.attachmentPaths
            this.autoTransfer = this@KeFuStartCoroutine.autoTransfer
            this.entranceItems = this@KeFuStartCoroutine.entranceItems
            this.callback = this@KeFuStartCoroutine.chatParams
        }
        // The reporter reads config as the provider's owner, so it gets this session's config.
        CustomerServiceReporter.SingletonHolder.INSTANCE.configProvider = ActionDispatcher(config, 0)
        schedule.appKey = "YOUR_7MOOR_ACCESS_ID"
        schedule.nickname = nickName
        schedule.uuid = uuid
        schedule.sessionId = sessionId
        val context = schedule.context
        if (!MoorUtils.isNetWorkConnected(context)) {
            Toast.makeText(context, R.string.notnetwork, Toast.LENGTH_SHORT).show()
        } else {
            val loadingDialog = schedule.loadingDialog
            loadingDialog.a = false
            loadingDialog.show(activity.fragmentManager, "")
            // The listener is set before init so that the init outcome reaches the listener bound
            // to this schedule.
            IMChatManager.getInstance().setOnInitListener(KfInitListener(schedule))
            IMChatManager.getInstance().init(
                schedule.context, "com.m7.imkf.KEFU_NEW_MSG", schedule.appKey, schedule.nickname, schedule.uuid
            )
        }
    }
}
