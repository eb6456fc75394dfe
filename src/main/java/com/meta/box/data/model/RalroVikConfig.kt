/*
 * Describes one configured operation entry read from JSON, where canShow decides visibility from
 * an experiment key that may be stored in extra, and getVideoExtra reads extra as VideoExtra for
 * jump type 7 only.
 */
package com.meta.box.data.model

import com.meta.box.util.GsonUtil
import com.google.gson.annotations.SerializedName
import logging.Logger2
import app.events.PandoraCore

data class RalroVikConfig(
    val uniqueCode: String,
    @SerializedName("titlePicture") val iconUrl: String? = null,
    @SerializedName("name") val title: String? = null,
    val jumpType: Int? = 0,
    val param1: String? = null,
    val param2: String? = null,
    val extra: String? = null,
) {
    companion object {
        /**
         * 首页跑马灯位置
         */
        const val POSITION_HOME_MARQUEE = 2

        /**
         * UGC banner条位置
         */
        const val POSITION_UGC_BANNER = 3

        /**
         * 角色飞轮位置
         */
        const val POSITION_ROLE_FLY_WHEEL = 4

        /**
         * 首页悬浮球位置
         */
        const val POSITION_HOME_FLOATING_BALL = 5
    }

    /**
     * Shape of the extra JSON when it carries an experiment key name.
     */
    data class OperationPandoraKey(val pandoraKey: String?)

    fun canShow(): Boolean {
        /**
         * Entries without extra, or whose extra holds no key, are shown by default.
         */
        if (extra.isNullOrBlank()) return true
        val pandoraKey = kotlin.runCatching {
            GsonUtil.gsonSafeParse<OperationPandoraKey>(extra)?.pandoraKey
        }.getOrNull()
        if (pandoraKey.isNullOrEmpty()) return true
        /**
         * A failed lookup or a non-Boolean result is logged and hides the entry.
         */
        val visible = kotlin.runCatching {
            PandoraCore.getExperimentValue(false, name = pandoraKey) as Boolean
        }.getOrElse {
            Logger2.d("checkcheck_uni getAbConfig error with key:" + pandoraKey + ":" + it)
            false
        }
        return visible
    }

    fun getVideoExtra(): VideoExtra? {
        // 扩展字段，当jumpType=7时，需要解析
        if (jumpType != 7) {
            return null
        }
        val extraConfig = extra
        return if (extraConfig.isNullOrBlank()) {
            null
        } else {
            // Malformed JSON gives null instead of throwing.
            kotlin.runCatching { GsonUtil.gsonSafeParse<VideoExtra>(extraConfig) }.getOrNull()
        }
    }
}
