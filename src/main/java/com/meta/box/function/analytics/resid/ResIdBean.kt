/*
 * Mutable, Serializable record of where a game click or view came from: category, params, request
 * and game identity, version data and free-form extras. Setters return the same instance so calls
 * can be chained. toResData packs a subset of the fields into VResData with extras as JSON, and
 * ResIdUtils.buildReportParams flattens the bean into analytics key/value pairs.
 */
package com.meta.box.function.analytics.resid

import com.meta.box.assist.library.model.VResData
import com.meta.box.util.GsonUtil
import java.io.Serializable

class ResIdBean : Serializable {

    @JvmField var categoryID: Int = 0
    @JvmField var param1: Long = 0
    @JvmField var param2: Long = 0
    @JvmField var paramExtra: String? = null
    /**
     * source starts at 1, unlike the numeric fields that start at 0.
     */
    @JvmField var source: Int = 1
    private var typeID: String? = null
    private var type: Int = 0
    private var isSpec: Int = 0
    /**
     * iconId starts at -1.
     */
    private var iconId: Int = -1
    @JvmField var gameId: String? = null
    @JvmField var reqId: String? = null
    @JvmField var adParams: String? = null
    @JvmField var path: String? = null
    /**
     * Kept non-null: setReRankMethod turns null into "", so reports always carry a string.
     */
    private var reRankMethod: String = ""
    @JvmField var resType: String? = null
    /**
     * A LinkedHashMap keeps insertion order, so the JSON built in toResData lists extras in the
     * order they were added.
     */
    var extras = linkedMapOf<String, Any?>()
    private var isLanvaLio: Boolean = false
    /**
     * -1 marks an unset type; buildReportParams then reports TS_TYPE_NORMAL (3).
     */
    @JvmField var tsType: Long = -1
    @JvmField var gameCode: String? = null
    /**
     * -1 marks an unset version; buildReportParams sends game_version_code only when it is greater
     * than 0.
     */
    @JvmField var gameVersionCode: Long = -1
    @JvmField var gameVersionName: String? = null
    @JvmField var schemeGamePkg: String? = null
    // 点击游戏的时间戳
    @JvmField var clickGameTime: Long = System.currentTimeMillis()

    @JvmField var fileId: String? = null

    @JvmField var materialCode: String? = null

    constructor() : super()

    /**
     * Copies most fields. path, resType, isLanvaLio, clickGameTime and materialCode are not copied
     * and keep their defaults, so getResType() on the copy returns "".
     */
    constructor(resid: ResIdBean) {
        this.categoryID = resid.categoryID
        this.param1 = resid.param1
        this.param2 = resid.param2
        this.paramExtra = resid.paramExtra
        this.source = resid.source
        this.isSpec = resid.isSpec
        this.gameId = resid.gameId
        this.reqId = resid.reqId
        this.type = resid.type
        this.iconId = resid.iconId
        this.typeID = resid.typeID
        this.reRankMethod = resid.reRankMethod
        // The reference is assigned, not duplicated, so the copy and the source share one map;
        // addExtra, removeExtra or setExtras on either is visible through both.
        this.extras = resid.extras
        this.adParams = resid.adParams
        this.tsType = resid.tsType
        this.gameCode = resid.gameCode
        this.gameVersionCode = resid.gameVersionCode
        this.gameVersionName = resid.gameVersionName
        this.schemeGamePkg = resid.schemeGamePkg
        this.fileId = resid.fileId
    }

    fun getCategoryID(): Int {
        return categoryID
    }

    fun setCategoryID(categoryID: Int): ResIdBean {
        this.categoryID = categoryID
        return this
    }

    fun getParam1(): Long {
        return param1
    }

    fun setParam1(param1: Long): ResIdBean {
        this.param1 = param1
        return this
    }

    /**
     * Overload that widens an Int to Long so Java callers can pass either type.
     */
    fun setParam1(param1: Int): ResIdBean {
        this.param1 = param1.toLong()
        return this
    }

    fun getParam2(): Long {
        return param2
    }

    /**
     * Int overload widened to Long, matching setParam1.
     */
    fun setParam2(param2: Int): ResIdBean {
        this.param2 = param2.toLong()
        return this
    }

    fun setParam2(param2: Long): ResIdBean {
        this.param2 = param2
        return this
    }

    fun getParamExtra(): String? {
        return paramExtra
    }

    fun setParamExtra(paramExtra: String?): ResIdBean {
        this.paramExtra = paramExtra
        return this
    }

    fun getSource(): Int {
        return source
    }

    fun setSource(source: Int): ResIdBean {
        this.source = source
        return this
    }

    fun getIsSpec(): Int {
        return isSpec
    }

    fun setIsSpec(isSpec: Int): ResIdBean {
        this.isSpec = isSpec
        return this
    }

    fun getGameId(): String? {
        return gameId
    }

    fun setGameId(gameId: String?): ResIdBean {
        this.gameId = gameId
        return this
    }

    fun getReqId(): String? {
        return reqId
    }

    fun setReqId(reqId: String): ResIdBean {
        this.reqId = reqId
        return this
    }

    fun getType(): Int {
        return type
    }

    fun setType(type: Int): ResIdBean {
        this.type = type
        return this
    }

    fun getIconID(): Int {
        return iconId
    }

    fun setIconID(iconId: Int): ResIdBean {
        this.iconId = iconId
        return this
    }

    fun getTypeID(): String? {
        return typeID
    }

    fun setTypeID(typeID: String?): ResIdBean {
        this.typeID = typeID
        return this
    }

    fun getReRankMethod(): String {
        return reRankMethod
    }

    fun setReRankMethod(reRankMethod: String?): ResIdBean {
        this.reRankMethod = reRankMethod ?: ""
        return this
    }

    fun getExtras(): MutableMap<String, Any?> {
        return extras
    }

    /**
     * Clears and refills the existing map instead of swapping it, so any bean sharing this map
     * through the copy constructor sees the new contents too.
     */
    fun setExtras(extras: Map<String, Any>): ResIdBean {
        this.extras.clear()
        this.extras.putAll(extras)
        return this
    }

    fun addExtra(key: String, v: Any?): ResIdBean {
        extras[key] = v
        return this
    }

    /**
     * Returns the removed value, or null when the key was absent or mapped to null.
     */
    fun removeExtra(key: String): Any? {
        return extras.remove(key)
    }

    fun getAdParams(): String? {
        return adParams
    }

    fun setAdParams(adParams: String?): ResIdBean {
        this.adParams = adParams
        return this
    }

    fun getPath(): String? {
        return path
    }

    fun setPath(path: String): ResIdBean {
        this.path = path
        return this
    }

    fun getResType(): String {
        // A null resType reads as "", so callers of this getter never see null.
        return resType ?: ""
    }

    fun setResType(resType: String?): ResIdBean {
        this.resType = resType
        return this
    }

    fun isLanvaLio(): Boolean {
        return isLanvaLio
    }

    fun setLanvaLio(lanvaLio: Boolean): ResIdBean {
        isLanvaLio = lanvaLio
        return this
    }

    fun getTsType(): Long {
        return tsType
    }

    fun setTsType(tsType: Long): ResIdBean {
        this.tsType = tsType
        return this
    }

    fun getGameCode(): String? {
        return gameCode
    }

    fun setGameCode(gameCode: String?): ResIdBean {
        this.gameCode = gameCode
        return this
    }

    fun getGameVersionCode(): Long {
        return gameVersionCode
    }

    fun setGameVersionCode(gameVersionCode: Long): ResIdBean {
        this.gameVersionCode = gameVersionCode
        return this
    }

    fun getGameVersionName(): String? {
        return gameVersionName
    }

    fun setGameVersionName(gameVersionName: String?): ResIdBean {
        this.gameVersionName = gameVersionName
        return this
    }

    fun getSchemeGamePkg(): String? {
        return schemeGamePkg
    }

    fun setSchemeGamePkg(schemeGamePkg: String?): ResIdBean {
        this.schemeGamePkg = schemeGamePkg
        return this
    }

    fun setClickGameTime(clickGameTime: Long): ResIdBean {
        this.clickGameTime = clickGameTime
        return this
    }
    fun getClickGameTime() = clickGameTime

    fun getFileId(): String? {
        return fileId
    }

    fun setFileId(fileId: String): ResIdBean {
        this.fileId = fileId
        return this
    }

    fun getMaterialCode(): String? {
        return materialCode
    }

    fun setMaterialCode(materialCode: String?): ResIdBean {
        this.materialCode = materialCode
        return this
    }

    /**
     * The arguments are positional, so their order must follow VResData's constructor. Extras are
     * serialized to a JSON string, and resType is passed raw, so it may be null here even though
     * getResType would give "". path, tsType, game code and version, scheme package, click time,
     * fileId and materialCode are not carried over.
     */
    fun toResData(): VResData {
        return VResData(
            categoryID,
            param1,
            param2,
            paramExtra,
            source,
            isSpec,
            gameId,
            reqId,
            type,
            iconId,
            typeID,
            reRankMethod,
            GsonUtil.gson.toJson(extras),
            adParams,
            resType
        )
    }

    companion object {
        val EXTRA_RES_ID = "EXTRA_RES_ID"
        val TS_TYPE_LOCAL: Long = 0 // 本地 ugc
        val TS_TYPE_UCG: Long = 2  // ugc游戏
        val TS_TYPE_NORMAL: Long = 3  // 普通游戏

        /** Key prefix, followed by a package name, under which a game's launch-click bean is kept. */
        const val LAST_CLICK_ID_TAG = "last_click_id_"

        /**
         * Returns LAST_CLICK_ID_TAG unchanged.
         */
        fun getKeyPrefix(): String = LAST_CLICK_ID_TAG

        /** A fresh bean with every field at its default. */
        fun newDefault(): ResIdBean = ResIdBean()

        /** A fresh bean for the my-games list; the caller sets its category and game. */
        fun createForMyGame(): ResIdBean = ResIdBean()

        /** A fresh bean with the given category. */
        fun getInstance(categoryID: Int): ResIdBean = ResIdBean().setCategoryID(categoryID)
    }
}
