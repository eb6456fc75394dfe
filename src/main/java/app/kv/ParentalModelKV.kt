package app.kv

import com.tencent.mmkv.MMKV

class ParentalModelKV(val mmkv: MMKV) {

    /**
     * An absent key reads as false, so parental mode starts off.
     */
    private val parentalModelKey = "key_parental_model_is_open"
    fun isParentalModelOpen(): Boolean {
        return mmkv.getBoolean(parentalModelKey, false)
    }
}
