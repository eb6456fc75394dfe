/*
 * Models one game or app record that is stored as a Room row in the meta_app table, passed between
 * Android components as a hand-written Parcelable, and is also Java Serializable. The central
 * derived value is installEnv, worked out from resType, installEnvStatus, gameFlag bits, device
 * 64-bit ABI support and a toggle. Most download-related getters branch on it and pick the 64-bit
 * variant fields only for VirtualAssist: download URL, file size, SHA1, resource tag, PCDN flag
 * and version name. writeToParcel and CREATOR.createFromParcel must write and read the fields in
 * the same order, with the same null markers. Fields marked @Ignore exist only at runtime; Room
 * does not persist them and the parcel does not carry them.
 */
package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import garvobex.GarvoBexCache
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.function.pandora.PandoraToggle
import java.io.Serializable
import app.util6.SimInfoHelper

@Entity(tableName = "meta_app")
data class MetaAppInfoEntity(

    @PrimaryKey var id: Long = 0L,
    var packageName: String = "",
    val appName: String? = null,
    var displayName: String? = null,
    var iconUrl: String? = null,
    var appVersionName: String? = null,
    var appVersionCode: Long = 0L,
    var fileSize: Long = 0L,
    var cdnUrl: String? = "",
    val updateTime: Long = 0L,
    var installEnvStatus: String? = null,
    val activeStatus: String? = null,
    val businessStatus: String? = null,// 商务状态
    var centralDirectorySHA1: String? = null,
    val caCentralDirectorySHA1: String? = null,
    val appDownCount: Long = 0,
    val commentCount: Long = 0,
    val rating: Double = 0.0,
    val briefIntro: String? = null,
    var manufacturer: String? = null,
    val shareUserUuid: String? = null,
    val minUnpackVersion: Int = 0,
    val caFileSize: Long = 0L,
    val ca: String? = null,
    var gameFlag: Long = 0L,
    val apkUrl: String? = null,
    var na: String? = null,
    val hasOuterChain: Boolean = false,
    val iconHeadTag: String? = null,
    var imageUrls: List<String>? = null,
    var images: List<GameImageInfo>? = null,
    val videos: List<GameVideoInfo>? = null,
    val informations: List<GameDetailInformation>? = null,
    var description: String? = null,
    val regenerationMode: String? = null,
    val updateImplementation: String? = null,
    var tabs: List<GameDetailTabInfo>? = null,
    val realNameAuthenticationMethod: String? = null,
    var resType: String? = null,
    val ageClass: String? = null,
    val contentType2: String? = null,
    val contentType: String? = null,
    @Embedded(prefix = "black_limit_") val blacklistTips: BlackLimit? = null,
    var na64: String? = null,
    var fileSize64: Long = 0L,
    var centralDirectorySHA164: String? = null,
    val pcdnFlag: Int = 0,
    val pcdnFlag64: Int = 0,
    val materialCode: String? = null,
    var resTag: String? = null,
    var tagIds: Set<Int>? = null,
    val mainGameId: Long = 0L,
    val schemeGamePkg: String? = null,
    val schemeGameExpand: String? = null,
    var resTag64: String? = null,
    val appVersionName64: String? = null,
    val appVersionCode64: Long = 0,
    var fileOriginalName: String? = null,
    ) : Serializable, Parcelable {

    companion object {
        /**
         * Values compared against installEnvStatus in installEnv; any other non-empty value maps
         * to VirtualNotSupport.
         */
        const val INSTALL_ENV_SYSTEM = "ANDROID_SYSTEM"
        const val INSTALL_EVN_VIRTUAL = "VIRTUAL"
        @JvmField
        val CREATOR = object : Parcelable.Creator<MetaAppInfoEntity> {
            override fun createFromParcel(parcel: Parcel): MetaAppInfoEntity {
                // Reads must follow writeToParcel field for field; adding, removing or reordering
                // a field on only one side shifts every later read and corrupts the object.
                val _id = parcel.readLong()
                // packageName is non-null in the class, so writeToParcel never writes null here
                // and the !! holds for parcels it produced.
                val packageName = parcel.readString()!!
                val appName = parcel.readString()
                val displayName = parcel.readString()
                val iconUrl = parcel.readString()
                val appVersionName = parcel.readString()
                val appVersionCode = parcel.readLong()
                val fileSize = parcel.readLong()
                val cdnUrl = parcel.readString()
                val updateTime = parcel.readLong()
                val installEnvStatus = parcel.readString()
                val activeStatus = parcel.readString()
                val businessStatus = parcel.readString()
                val centralDirectorySHA1 = parcel.readString()
                val caCentralDirectorySHA1 = parcel.readString()
                val appDownCount = parcel.readLong()
                val commentCount = parcel.readLong()
                val rating = parcel.readDouble()
                val briefIntro = parcel.readString()
                val manufacturer = parcel.readString()
                val shareUserUuid = parcel.readString()
                val minUnpackVersion = parcel.readInt()
                val caFileSize = parcel.readLong()
                val ca = parcel.readString()
                val gameFlag = parcel.readLong()
                val apkUrl = parcel.readString()
                val na = parcel.readString()
                // The Boolean travels as an int: 1 for true, 0 for false; any non-zero value reads
                // back as true.
                val hasOuterChain = parcel.readInt() != 0
                val iconHeadTag = parcel.readString()
                // Pairs with writeStringList, which encodes null distinctly, so a null imageUrls
                // comes back null.
                val imageUrls = parcel.createStringArrayList()
                // Nullable lists use a marker int, then a size, then the items. Null writes 0; a
                // list of two images writes 1, 2, then each image's own fields. The result is
                // always an ArrayList, whatever list type was written.
                val images = if (parcel.readInt() == 0) null else {
                    ArrayList<GameImageInfo>().apply {
                        repeat(parcel.readInt()) {
                            add(GameImageInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val videos = if (parcel.readInt() == 0) null else {
                    ArrayList<GameVideoInfo>().apply {
                        repeat(parcel.readInt()) {
                            add(GameVideoInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val informations = if (parcel.readInt() == 0) null else {
                    ArrayList<GameDetailInformation>().apply {
                        repeat(parcel.readInt()) {
                            add(GameDetailInformation.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val description = parcel.readString()
                val regenerationMode = parcel.readString()
                val updateImplementation = parcel.readString()
                val tabs = if (parcel.readInt() == 0) null else {
                    ArrayList<GameDetailTabInfo>().apply {
                        repeat(parcel.readInt()) {
                            add(GameDetailTabInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val realNameAuthenticationMethod = parcel.readString()
                val resType = parcel.readString()
                val ageClass = parcel.readString()
                val contentType2 = parcel.readString()
                val contentType = parcel.readString()
                // A single nullable object uses marker 0 for null; otherwise 1 is followed by the
                // BlackLimit's own fields.
                val blacklistTips = if (parcel.readInt() == 0) null else {
                    BlackLimit.CREATOR.createFromParcel(parcel)
                }
                val na64 = parcel.readString()
                val fileSize64 = parcel.readLong()
                val centralDirectorySHA164 = parcel.readString()
                val pcdnFlag = parcel.readInt()
                val pcdnFlag64 = parcel.readInt()
                val materialCode = parcel.readString()
                val resTag = parcel.readString()
                // tagIds is rebuilt as a LinkedHashSet, so iteration order follows the order the
                // ids were written, which is the source set's iteration order.
                val tagIds = if (parcel.readInt() == 0) null else {
                    LinkedHashSet<Int>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readInt())
                        }
                    }
                }
                val mainGameId = parcel.readLong()
                val schemeGamePkg = parcel.readString()
                val schemeGameExpand = parcel.readString()
                val resTag64 = parcel.readString()
                val appVersionName64 = parcel.readString()
                val appVersionCode64 = parcel.readLong()
                val fileOriginalName = parcel.readString()
                // Arguments are positional and must match the constructor parameter order exactly;
                // swapping two fields of the same type, such as two Strings, would still compile.
                return MetaAppInfoEntity(
                    _id, packageName, appName, displayName, iconUrl, appVersionName, appVersionCode,
                    fileSize, cdnUrl, updateTime, installEnvStatus, activeStatus, businessStatus,
                    centralDirectorySHA1, caCentralDirectorySHA1, appDownCount, commentCount,
                    rating, briefIntro, manufacturer, shareUserUuid, minUnpackVersion, caFileSize,
                    ca, gameFlag, apkUrl, na, hasOuterChain, iconHeadTag, imageUrls, images, videos,
                    informations, description, regenerationMode, updateImplementation, tabs,
                    realNameAuthenticationMethod, resType, ageClass, contentType2, contentType,
                    blacklistTips, na64, fileSize64, centralDirectorySHA164, pcdnFlag, pcdnFlag64,
                    materialCode, resTag, tagIds, mainGameId, schemeGamePkg, schemeGameExpand,
                    resTag64, appVersionName64, appVersionCode64, fileOriginalName
                )
            }

            override fun newArray(size: Int): Array<MetaAppInfoEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    // A local APK path; when non-empty it takes precedence over every remote URL in downloadPath.
    @Ignore
    var diskApkPath: String? = null

    @Ignore
    var extra: ExtraData? = null

    @Ignore
    var video: GameVideoInfoRec? = null

    @Ignore
    var tagVos: List<GameTag>? = null

    @Ignore
    var loadPercent = 0f

    @Ignore
    var reqId = ""

    @Ignore
    var expand = ""

    @Ignore
    var articleCount: Long? = null

    // cacheType and hasRec are read only by getIsSpec.
    @Ignore
    var cacheType = 0

    @Ignore
    var hasRec = 0

    @Ignore
    var garvoBexInfoItemList: List<GarvoBexInfoItem>? = null

    @Ignore
    var showTabItemId: Int? = null

    // gameCanPlay treats only 1 as playable, so the default is playable.
    @Ignore
    var canPlay: Int = 1

    @Ignore
    var mwTip: String? = null

    @Ignore
    var gameAdditionInfo: GameAdditionInfo? = null
    
    // A non-empty diskApkPath becomes a file URI: "data/a.apk" and "/data/a.apk" both give
    // "file:/data/a.apk". Otherwise VirtualAssist uses na64 alone, with no apkUrl fallback. Every
    // other environment uses na, falling back to apkUrl when na is null or empty.
    val downloadPath: String?
        get() {
            return if (!diskApkPath.isNullOrEmpty()) {
                val path = diskApkPath!!
                val localUrl = if (!path.startsWith('/')) "/$path" else path
                "file:$localUrl"
            } else {
                when {
                    isVirtualAssist() -> na64
                    isVirtual() -> na.takeIf { !it.isNullOrEmpty() } ?: apkUrl
                    else -> na.takeIf { !it.isNullOrEmpty() } ?: apkUrl
                }
            }
        }

    // Needs a positive id and a non-empty packageName. With ignoreDownloadPath false it also needs
    // a non-empty downloadPath, so a record with no disk path and an empty selected URL returns
    // false.
    fun dataCompleteToShow(ignoreDownloadPath: Boolean): Boolean {
        if (id > 0
            && packageName.isNotEmpty()) {
            if (ignoreDownloadPath) {
                return true
            }
            return !downloadPath.isNullOrEmpty()
        }
        return false
    }

    // The size that goes with the URL downloadPath picks remotely: fileSize64 only for
    // VirtualAssist, fileSize otherwise. It does not look at diskApkPath.
    val downloadFileSize: Long
        get() {
            return when {
                isVirtualAssist() -> fileSize64
                isVirtual() -> fileSize
                else -> fileSize
            }
        }

    // Copies only the install, tag, flag, download URL, size, SHA1, description, tab, image,
    // version and manufacturer fields from info, and nulls in info overwrite existing values. id,
    // packageName, appName, rating, the counts and every @Ignore field keep their values. Both the
    // 32- and 64-bit na, fileSize and SHA1 are replaced, while appVersionName64 and
    // appVersionCode64 keep their old values.
    fun updateByNewInfo(info: MetaAppInfoEntity) {
        installEnvStatus = info.installEnvStatus
        resTag = info.resTag
        resTag64 = info.resTag64
        resType = info.resType
        tagIds = info.tagIds
        gameFlag = info.gameFlag
        na = info.na
        centralDirectorySHA1 = info.centralDirectorySHA1
        fileSize = info.fileSize
        na64 = info.na64
        fileSize64 = info.fileSize64
        centralDirectorySHA164 = info.centralDirectorySHA164
        description = info.description
        tabs = info.tabs
        imageUrls = info.imageUrls
        images = info.images
        appVersionCode = info.appVersionCode
        appVersionName = info.appVersionName
        manufacturer = info.manufacturer
    }

    // Tests bit 0 of gameFlag as (gameFlag shr 0) and 1; for example gameFlag 5 gives 1, so the
    // result is true.
    fun isMgsGame(): Boolean {
        return (gameFlag shr 0 and 1L) == 1L
    }

    // A null tagIds counts as false here and in the other tag checks below.
    fun isSupportUpdateByPatch() = tagIds?.contains(3712) == true

    // Not a pure check: every true result also records the id in GarvoBexCache.
    fun isGarvoBex(): Boolean {
        return if (tagIds?.contains(1021) == true) {
            GarvoBexCache.saveGarvoBexId(id.toString())
            true
        } else {
            false
        }
    }

    // Also writes to GarvoBexCache whenever the tag is present.
    fun isOriginGame(): Boolean {
        return if (tagIds?.contains(1020) == true) {
            GarvoBexCache.setOriginGame(id.toString())
            true
        } else {
            false
        }
    }

    // Compares case-insensitively against the SHA1 chosen for the current environment. A null or
    // empty newSHA1 never reports an update, while a non-empty one compared with a null remote
    // SHA1 does.
    fun isNeedUpdate(newSHA1: String?): Boolean {
        if (newSHA1.isNullOrEmpty()) return false
        return !newSHA1.equals(remoteCentralDirectorySHA1, true)
    }

    // installEnv only yields Unknown, TS, Virtual, System, VirtualAssist or VirtualNotSupport, so
    // this is true exactly for Virtual and VirtualAssist.
    fun isVirtual(): Boolean {
        val env = installEnv
        return env != InstallEnv.System
                && env != InstallEnv.TS
                && env != InstallEnv.Unknown
                && env != InstallEnv.VirtualNotSupport
    }

    // Only a non-empty diskApkPath makes downloadPath start with "file:", unless na, na64 or
    // apkUrl already carry that prefix.
    fun isLocalFile() = downloadPath?.startsWith("file:") == true

    fun isLocalInstallApp() = isLocalFile() || resType == "Local" || iconUrl?.startsWith("file:") == true

    // A positive cacheType is returned as is; otherwise hasRec 1 gives 0 and any other hasRec
    // gives 1. For example, cacheType 0 with hasRec 1 gives 0, and cacheType 3 gives 3.
    fun getIsSpec(): Int = if (cacheType <= 0) {
        if (hasRec == 1) 0 else 1
    } else cacheType

    // True only for TS games whose additional info carries a non-null authorInfo.
    fun showAuthorInfo(): Boolean {
        return isTsGame() && gameAdditionInfo?.gameExtraInfo?.authorInfo != null
    }

    fun isTsGame(): Boolean {
        return installEnv == InstallEnv.TS
    }

    // Matches resType case-sensitively against the enum constant names; a null resType or no match
    // returns false. The return inside forEach returns from the whole function.
    fun isEmulatorGame(): Boolean {
        resType?.let {
            EmulatorResType.values().forEach { type ->
                if (type.name == it) return true
            }
        }
        return false
    }

    // Same condition as isTsGame.
    fun isMetaverseGame(): Boolean {
        return installEnv == InstallEnv.TS
    }

    fun isSubscribed(): Boolean {
        return "SUBSCRIBED" == activeStatus
    }

    // Each gameFlag check tests one bit: 4096 is bit 12, 2048 bit 11, 8192 bit 13 and 256 bit 8.
    // For example, gameFlag 12288 (4096 + 8192) passes isOk64Kernel and isForceInstallSystem but
    // not isOK32Kernel.
    fun isOk64Kernel() = (gameFlag and 4096L) == 4096L

    fun isOK32Kernel() = (gameFlag and 2048L) == 2048L//是否支持ARM_32位核心

    fun isForceInstallSystem() = (gameFlag and 8192L) == 8192L//是否强制安装在系统下

    fun isHealthGame() = (gameFlag and 256L) == 256L

    // These mode checks are exact, case-sensitive string comparisons, and a null field gives
    // false.
    fun isMandatoryUpdate(): Boolean {
        return "mandatoryUpdate" == regenerationMode
    }

    fun isSelectUpdate(): Boolean {
        return "selectUpdate" == regenerationMode
    }

    fun isDeleteReInstallUpdate(): Boolean {
        return "deleteReinstall" == updateImplementation
    }

    // Conditions are checked in order, so resType wins: an empty resType is Unknown, and
    // "METAVERSE" is TS whatever installEnvStatus holds. ANDROID_SYSTEM becomes VirtualAssist only
    // when the device supports a 64-bit ABI, gameFlag has the 4096 bit, the toggle is on and the
    // 8192 bit is clear. For example, gameFlag 4096 on such a device gives VirtualAssist, while
    // 12288 gives System. The value is not cached: each call re-reads the fields, SimInfoHelper
    // and PandoraToggle.
    val installEnv: InstallEnv
        get() {
            return if (resType.isNullOrEmpty()) {
                InstallEnv.Unknown
            } else if ("METAVERSE" == resType) {
                InstallEnv.TS
            } else if (installEnvStatus.isNullOrEmpty()) {
                InstallEnv.Unknown
            } else if (installEnvStatus == INSTALL_EVN_VIRTUAL) {
                InstallEnv.Virtual
            } else if (installEnvStatus == INSTALL_ENV_SYSTEM) {
                if (isForceInstallSystem()) {
                    InstallEnv.System
                } else if (SimInfoHelper.isSupport64Abi() && isOk64Kernel() && PandoraToggle.isAssist64Open) {
                    InstallEnv.VirtualAssist
                } else {
                    InstallEnv.System
                }
            } else {
                InstallEnv.VirtualNotSupport
            }
        }

    // A fixed Chinese user message saying the phone is not compatible with 64-bit games; it does
    // not depend on any field.
    val unsupportedTipNotice: String
        get() = "该手机不兼容64位游戏，换个新手机试试吧"

    // pcdnFlag64 only for VirtualAssist, pcdnFlag in every other environment; resource tag and
    // version name below follow the same rule.
    val PCDNFlag: Int
        get() = when {
            isVirtualAssist() -> pcdnFlag64
            isVirtual() -> pcdnFlag
            else -> pcdnFlag
        }

    val downloadResTag: String?
        get() = when {
            isVirtualAssist() -> resTag64
            isVirtual() -> resTag
            else -> resTag
        }

    val appVersionRes: String?
        get() = when {
            isVirtualAssist() -> appVersionName64
            isVirtual() -> appVersionName
            else -> appVersionName
        }

    fun isInstallSystem() = installEnv == InstallEnv.System


    fun isSchemeGame(): Boolean {
        return resType == "SCHEME"
    }

    // The SHA1 that isNeedUpdate compares against: centralDirectorySHA164 only for VirtualAssist,
    // centralDirectorySHA1 otherwise.
    val remoteCentralDirectorySHA1: String?
        get() = when {
            isVirtualAssist() -> centralDirectorySHA164
            isVirtual() -> centralDirectorySHA1
            else -> centralDirectorySHA1
        }

    fun isVirtualAssist(): Boolean {
        return installEnv == InstallEnv.VirtualAssist
    }

    // 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable list, set or object is preceded by a 1/0 presence marker, and each collection
    // also by its size; createFromParcel must read the same sequence. @Ignore fields are not
    // written, so they come back at their defaults after a parcel round trip.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(packageName)
        parcel.writeString(appName)
        parcel.writeString(displayName)
        parcel.writeString(iconUrl)
        parcel.writeString(appVersionName)
        parcel.writeLong(appVersionCode)
        parcel.writeLong(fileSize)
        parcel.writeString(cdnUrl)
        parcel.writeLong(updateTime)
        parcel.writeString(installEnvStatus)
        parcel.writeString(activeStatus)
        parcel.writeString(businessStatus)
        parcel.writeString(centralDirectorySHA1)
        parcel.writeString(caCentralDirectorySHA1)
        parcel.writeLong(appDownCount)
        parcel.writeLong(commentCount)
        parcel.writeDouble(rating)
        parcel.writeString(briefIntro)
        parcel.writeString(manufacturer)
        parcel.writeString(shareUserUuid)
        parcel.writeInt(minUnpackVersion)
        parcel.writeLong(caFileSize)
        parcel.writeString(ca)
        parcel.writeLong(gameFlag)
        parcel.writeString(apkUrl)
        parcel.writeString(na)
        parcel.writeInt(if (hasOuterChain) 1 else 0)
        parcel.writeString(iconHeadTag)
        parcel.writeStringList(imageUrls)
        // images is a mutable property, so the compiler cannot smart-cast it after the null check;
        // !! is used when reading it.
        if (images == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            images!!.let {
                parcel.writeInt(it.size)
                it.forEach { image -> image.writeToParcel(parcel, flags) }
            }
        }
        if (videos == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            videos.let {
                parcel.writeInt(it.size)
                it.forEach { video -> video.writeToParcel(parcel, flags) }
            }
        }
        if (informations == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            informations.let {
                parcel.writeInt(it.size)
                it.forEach { information -> information.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeString(description)
        parcel.writeString(regenerationMode)
        parcel.writeString(updateImplementation)
        if (tabs == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            tabs.let {
                parcel.writeInt(it!!.size)
                it.forEach { tab -> tab.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeString(realNameAuthenticationMethod)
        parcel.writeString(resType)
        parcel.writeString(ageClass)
        parcel.writeString(contentType2)
        parcel.writeString(contentType)
        if (blacklistTips == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            blacklistTips.writeToParcel(parcel, flags)
        }
        parcel.writeString(na64)
        parcel.writeLong(fileSize64)
        parcel.writeString(centralDirectorySHA164)
        parcel.writeInt(pcdnFlag)
        parcel.writeInt(pcdnFlag64)
        parcel.writeString(materialCode)
        parcel.writeString(resTag)
        // A null set writes only 0, while an empty set writes 1 and then size 0, so null and empty
        // stay distinct after the round trip.
        if (tagIds == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            tagIds?.let {
                parcel.writeInt(it.size)
                it.forEach { tagId -> parcel.writeInt(tagId) }
            }
        }
        parcel.writeLong(mainGameId)
        parcel.writeString(schemeGamePkg)
        parcel.writeString(schemeGameExpand)
        parcel.writeString(resTag64)
        parcel.writeString(appVersionName64)
        parcel.writeLong(appVersionCode64)
        parcel.writeString(fileOriginalName)
    }

    // Counts as an ad game if either content type field equals "AD" exactly.
    fun isAdContentTypeGame() = "AD" == contentType2 || "AD" == contentType

    fun gameCanPlay() = canPlay == 1

    // filter on a null tabs yields null, which isNullOrEmpty treats as empty, so no tabs means
    // false. Otherwise the result is true when at least one tab's id matches.
    fun hasAppraise(): Boolean {
        return !tabs?.filter { it.id == GameDetailTabItem.GAME_APPRAISE.itemId }
            .isNullOrEmpty()
    }

    fun hasSubscribeDetail(): Boolean {
        return !tabs?.filter { it.id == GameDetailTabItem.SUBSCRIBE_DETAIL.itemId }
            .isNullOrEmpty()
    }

    // Same check against tab id 10.
    fun hasPrireNix(): Boolean {
        return !tabs?.filter { it.id == 10 }
            .isNullOrEmpty()
    }

    fun hasWelfare(): Boolean {
        return !tabs?.filter { it.id == GameDetailTabItem.WELFARE.itemId }
            .isNullOrEmpty()
    }
}
