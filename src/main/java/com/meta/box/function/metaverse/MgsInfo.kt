package com.meta.box.function.metaverse

import org.json.JSONObject

/**
 * The "mgsInfo" section of a game start's extra info: the player's MGS identity
 * (MappedLaunchFlow copies it from MWLaunchMgsInfo). Empty values are left out of the JSON.
 */
class MgsInfo {
    var uuid: String = ""
    var openId: String = ""
    var openCode: String = ""
    var nickname: String = ""
    var avatar: String = ""
    var gender: Int = -1
    var appKey: String = ""
    var gamePackageName: String = ""

    fun toJson(): JSONObject {
        return JSONObject().also {
            if (uuid.isNotEmpty()) it.put("uuid", uuid)
            if (openId.isNotEmpty()) it.put("openId", openId)
            if (openCode.isNotEmpty()) it.put("openCode", openCode)
            if (nickname.isNotEmpty()) it.put("nickname", nickname)
            if (avatar.isNotEmpty()) it.put("avatar", avatar)
            it.put("gender", gender)
            if (appKey.isNotEmpty()) it.put("appKey", appKey)
            if (gamePackageName.isNotEmpty()) it.put("gamePackageName", gamePackageName)
        }
    }
}
