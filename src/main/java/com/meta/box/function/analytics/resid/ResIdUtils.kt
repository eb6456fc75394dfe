/*
 * Flattens a ResIdBean into a HashMap of analytics parameters. isDownloadAnalysis chooses the key
 * prefixes: "download_" for every prefixed key, or "show_" for category, params and source with no
 * prefix on the rest. Keys are written in a fixed order, and later writes replace earlier ones. A
 * null bean still yields ugc_type, fileid and editor_parent_id.
 */
package com.meta.box.function.analytics.resid

import com.meta.box.util.extension.filterNonNullValues

import com.google.gson.reflect.TypeToken
import com.meta.box.util.GsonUtil
import logging.Logger2

object ResIdUtils {

    fun buildReportParams(bean: ResIdBean?, isDownloadAnalysis: Boolean): HashMap<String, Any> {
        val resIdMap = HashMap<String, Any>()
        // resType is added only for show reports.
        if (!isDownloadAnalysis && bean != null) {
            val resType = bean.getResType()
            resIdMap["resType"] = resType
        }
        val prefix = if (isDownloadAnalysis) "download_" else "show_"
        val expandPrefix = if (isDownloadAnalysis) "download_" else ""

        // getResType maps null to "", so gameType is null only when the bean itself is null, and
        // game_type is "" for a bean with no type.
        val gameType = bean?.getResType()
        if (gameType != null) {
            //metaverse 对外上报为"ts"
            val realGameType = if (gameType == "METAVERSE") {
                "ts"
            } else gameType
            resIdMap["game_type"] = realGameType
        }

        // 未设置(-1)时按普通游戏上报
        val tsType = bean?.getTsType()?.takeIf { it != -1L } ?: ResIdBean.TS_TYPE_NORMAL
        resIdMap["ugc_type"] = tsType
        // toString on a null value yields the string "null", so a missing bean or fileId is
        // reported as "null", not "".
        resIdMap["fileid"] = (bean?.getFileId()).toString()
        resIdMap["editor_parent_id"] = bean?.getGameCode() ?: ""

        // For example, a download report writes download_categoryID and download_gameId, while a
        // show report writes show_categoryID and plain gameId.
        bean?.let {
            resIdMap["${prefix}categoryID"] = it.getCategoryID()
            resIdMap["${prefix}param1"] = it.getParam1()
            resIdMap["${prefix}param2"] = it.getParam2()
            resIdMap["${prefix}paramExtra"] = it.getParamExtra() ?: ""
            resIdMap["${prefix}source"] = it.getSource()
            resIdMap["${expandPrefix}gameId"] = it.getGameId() ?: ""
            resIdMap["${expandPrefix}reqId"] = it.getReqId() ?: ""
            resIdMap["${expandPrefix}isSpec"] = it.getIsSpec()
            resIdMap["${expandPrefix}type"] = it.getType()
            resIdMap["${expandPrefix}typeID"] = it.getTypeID() ?: ""
            resIdMap["${expandPrefix}iconId"] = it.getIconID()
            resIdMap["${expandPrefix}rerank_method"] = it.getReRankMethod()
            //详情页的素材id
            if (!it.getMaterialCode().isNullOrEmpty() && !isDownloadAnalysis) {
                resIdMap["detail_material_id"] = it.getMaterialCode()!!
            }
            //额外的bundle
            for ((k, v) in filterNonNullValues(it.getExtras())) {
                resIdMap["${expandPrefix}" + k] = v
            }
            // Gson returns null for null input and throws on malformed JSON. Both cases end in a
            // null mapAdBundle and therefore the default from_type.
            val mapAdBundle = try {
                GsonUtil.gson.fromJson<HashMap<String, Any>>(
                    it.getAdParams(),
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )
            } catch (e: Exception) {
                Logger2.error(e, "GsonUtil gsonSafeParseCollection")
                null
            }

            //如果没数据，塞个default参数进去
            if (mapAdBundle.isNullOrEmpty()) {
                resIdMap["${expandPrefix}from_type"] = "default"
            } else {
                // Ad params are applied after extras, so they win over any extra with the same
                // key.
                for ((k, v) in mapAdBundle) {
                    resIdMap["${expandPrefix}" + k] = v
                }
            }
            // 添加一个点击游戏的游戏的版本信息上报
            if (it.getGameVersionCode() > 0) {
                resIdMap["game_version_code"] = it.getGameVersionCode()
            }
            it.getGameVersionName()?.apply {
                if (this.isNotEmpty()) {
                    resIdMap["game_version_name"] = it.getGameVersionName() ?: ""
                }
            }
            // Only a non-empty package name is reported, so null and "" both leave scheme_game_pkg
            // out.
            it.getSchemeGamePkg()?.takeIf { pkg -> pkg.isNotEmpty() }?.let { pkg ->
                resIdMap["scheme_game_pkg"] = pkg
            }
        }
        return resIdMap
    }
}
