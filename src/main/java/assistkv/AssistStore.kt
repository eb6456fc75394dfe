package assistkv

import com.tencent.mmkv.MMKV

/**
 * The store the host shares with the assist side: the signed-in uuid, whether it is a guest, and
 * the login token (key_uuid, key_is_guest, key_token).
 */
class AssistStore private constructor() {
    val mmkv: MMKV = MMKV.mmkvWithID("id_assist")

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { AssistStore() }

        @JvmStatic
        fun getInstance(): AssistStore = instance
    }
}
