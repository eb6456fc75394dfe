/*
 * Mutable, serializable game record filled by Gson. id also binds from the JSON key gameId, and
 * rating binds from score. copy overwrites this instance in place from another instance.
 * getAnalyticsPkgName chooses which package name identifies the game in analytics, preferring the
 * encrypted-game launch package.
 */
package com.meta.box.data.model.game

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class GameInfo(
    @SerializedName(value = "id", alternate = ["gameId"])
    var id: Long = 0,

    var packageName: String = "",

    var cdnUrl: String? = null,

    var iconUrl: String? = null,

    var displayName: String? = null,

    var iconId: String? = null
) : Serializable {

    var reqId: String? = null

    @SerializedName(value = "rating", alternate = ["score"])
    var rating: Float = 0f

    var image: GameImage? = null
    var bigPicture: GameImage? = null
    var appDownCount: Long = 0
    var briefIntro: String? = null
    var fileSize: Long = 0

    //是否自动打开新游
    var preInstall: Int = 0
    var isHighLight: Boolean = false

    //是否需要流量下载开关
    var isNeedLinkNetwork: Boolean? = null

    //游戏tag
    var tags: List<String>? = null
    var tagVos: List<GameTag>? = null

    //活跃状态 SUBSCRIBED
    var activeStatus: String? = null

    //是否加密游戏
    var isLock: Boolean = false

    //加密游戏启动包名
    var schemeGamePkg: String? = null

    /**
     * True only for the exact string SUBSCRIBED; null or any other casing gives false.
     */
    fun isSubscribed(): Boolean {
        return activeStatus == "SUBSCRIBED"
    }

    /**
     * Mutates this object and returns nothing. References are assigned, so lists and GameImage
     * objects end up shared with other rather than cloned.
     */
    fun copy(other: GameInfo) {
        this.id = other.id
        this.packageName = other.packageName
        this.cdnUrl = other.cdnUrl
        this.iconUrl = other.iconUrl
        this.displayName = other.displayName
        this.iconId = other.iconId
        this.reqId = other.reqId
        this.tags = other.tags
        this.tagVos = other.tagVos
        this.image = other.image
        this.rating = other.rating
        this.briefIntro = other.briefIntro
        this.fileSize = other.fileSize
        this.appDownCount = other.appDownCount
        this.preInstall = other.preInstall
        this.isHighLight = other.isHighLight
        this.bigPicture = other.bigPicture
        this.isNeedLinkNetwork = other.isNeedLinkNetwork
        this.isLock = other.isLock
        this.schemeGamePkg = other.schemeGamePkg
        this.activeStatus = other.activeStatus
    }

    /**
     * Returns schemeGamePkg when it is neither null nor empty, and packageName otherwise. For
     * example, a lock game with a schemeGamePkg set reports that value instead of its packageName.
     */
    fun getAnalyticsPkgName(): String {
        if (!schemeGamePkg.isNullOrEmpty()) {
            // The !! cannot throw here, because the check above already excluded null.
            return schemeGamePkg!!
        }
        return packageName
    }
}
