/*
 * Carries the user and app identity needed to launch, along with a validity test and a JSON form.
 */
package com.meta.box.data.model.mw

import android.text.TextUtils
import androidx.annotation.Keep
import org.json.JSONObject

/**
 * 启动mw需要的参数
 */
@Keep
data class MWLaunchMgsInfo(
    val uuid: String = "",
    val openId: String = "",
    val openCode: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val gender: Int = -1,
    val openCodeExpire: Long = 0L,
    val appKey: String = "",
    val gamePackageName: String = ""
) {

    /**
     * A failed check gives false instead of an exception.
     */
    fun available() = runCatching { availableThrow() }.getOrDefault(false)

    /**
     * Only appKey and openId are required, so an instance whose other fields keep their defaults
     * (for example gender -1) still counts as available.
     */
    fun availableThrow(): Boolean {
        check(!TextUtils.isEmpty(appKey)) { "appKey is empty" }
        check(!TextUtils.isEmpty(openId)) { "openId is empty" }
        return true
    }

    /**
     * openCodeExpire is not included in this JSON.
     */
    fun toJSONObject(): JSONObject {
        return JSONObject().also {
            it.put("uuid", uuid)
            it.put("openId", openId)
            it.put("openCode", openCode)
            it.put("nickname", nickname)
            it.put("avatar", avatar)
            it.put("gender", gender)
            it.put("appKey", appKey)
            it.put("gamePackageName", gamePackageName)
        }
    }
}
