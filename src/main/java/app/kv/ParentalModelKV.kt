package app.kv

import com.tencent.mmkv.MMKV

class ParentalModelKV(val mmkv: MMKV) {

    /**
     * An absent key reads as false, so parental mode starts off.
     */
    val parentalModelKey = "key_parental_model_is_open"
    fun isParentalModelOpen(): Boolean {
        return mmkv.getBoolean(parentalModelKey, false)
    }

    /**
     * Whether the signed-in account has a parental profile on the server.
     */
    var isParentalModelUserChosenState: Boolean
        get() = mmkv.getBoolean("key_parental_model_user_chosen_state", false)
        set(value) {
            mmkv.putBoolean("key_parental_model_user_chosen_state", value)
        }
}
