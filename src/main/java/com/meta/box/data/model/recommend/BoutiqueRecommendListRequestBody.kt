package com.meta.box.data.model.recommend

import android.os.Build
import app.util6.AppContext
import app.util6.FileSizeCalculator
import com.meta.box.BuildConfig
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.metaverse.KoinHolder
import com.google.gson.annotations.SerializedName

/**
 * Each default is evaluated on every construction that omits it, so building one instance reads
 * network, storage, memory, CPU and install state and resolves DeviceInfoProvider and
 * UserPrivilegeInteractor through KoinHolder. copy() keeps the current values and does not reread
 * them. userGrade is 1 only while membership is valid, otherwise 0. ua and showQuameNixId have
 * no default and must always be passed. The boutique feed (BoutiqueRecommendListCollector) also
 * sends interval, version, adult, loadScene, isUnknownUser, osVersionNum and
 * activityCoreRecaRequest.
 */
data class BoutiqueRecommendListRequestBody(
    val categoryId: String = "3001",
    val reqCount: Int = 1,
    val offset: Int = 0,
    val refreshStatus: Int = 1,
    val lastShowGame: Long = 0L,
    val netType: String = AppContext.getNetType(),
    val sdFreeSize: Long = FileSizeCalculator.getAvailableExternalBytes(),
    val rowNum: Int = 3,
    val uiStyle: Int = 1,
    val deviceBrand: String = Build.BRAND,
    val deviceName: String = Build.DEVICE,
    val deviceModel: String = Build.MODEL,
    val deviceManufacturer: String = Build.MANUFACTURER,
    val systemVersion: String = Build.VERSION.RELEASE,
    val imei: String = "",
    val oaid: String = "",
    val appVersionName: String = BuildConfig.META_VERSION_NAME,
    val edgeRecSessionId: String = "android",
    val newUser: Int = -1,
    val sdSize: Long = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<DeviceInfoProvider>().getTotalDiskSize(),
    val cpuModel: String = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<DeviceInfoProvider>().getCpuHardware(),
    val deviceMemory: Long = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<DeviceInfoProvider>().getTotalMemory(),
    val recEdgeSOVersionCode: Int = 0,
    val isTodayInstalled: Boolean = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<DeviceInfoProvider>().isTodayInstalled(),
    val userGrade: Int = if ((KoinHolder.koin ?: error("KoinApplication has not been started")).get<UserPrivilegeInteractor>().isMemberValid()) 1 else 0,
    val thridAdFlag: Boolean = false,
    val boutiqueStyle: Int = 0,
    val ugcSetIsOpen: Boolean = false,
    val clickList: List<String> = emptyList(),
    val playMap: Map<String, Any> = emptyMap(),
    @SerializedName("show_list")
    val showList: List<String> = emptyList(),
    @SerializedName("like_game_package_name_list")
    val likeGamePackageNameList: String? = "",
    @SerializedName("like_game_tag_list")
    val likeGameTagList: String? = "",
    @SerializedName("like_post_list")
    val likePostList: String? = "",
    @SerializedName("gameCode")
    val gameCode: String = "",
    @SerializedName("subPackageGameCode")
    val subPackageGameCode: String = "",
    @SerializedName("ua")
    val ua: String,
    val showQuameNixId: String,
    val interval: Long = 0L,
    val version: String = "",
    val adult: String = "",
    val loadScene: Int = 0,
    val isUnknownUser: Boolean = false,
    val osVersionNum: String = "",
    val activityCoreRecaRequest: String = "",
)
