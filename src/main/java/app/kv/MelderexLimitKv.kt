/*
 * Stores three settings in one MMKV file under fixed keys: an opened flag, a password string and a
 * cached flag. Both flags read false when absent.
 */
package app.kv

import com.tencent.mmkv.MMKV

class MelderexLimitKv(private val mmkv: MMKV) {
    private val passwordKey = "key_melderex_limit_password"
    private val limitOpenedKey = "key_melderex_limit_limit_opened"
    private val experimentKey = "key_youts_limit_experiment"

    /**
     * 是否开启了防沉迷
     */
    fun isLimitOpened(): Boolean {
        return mmkv.getBoolean(limitOpenedKey, false)
    }

    /**
     * Writes the same flag that isLimitOpened reads.
     */
    fun saveMelderexToTimer(opened: Boolean) {
        mmkv.putBoolean(limitOpenedKey, opened)
    }

    /**
     * 防沉迷密码, "" when none was set
     */
    val melderexPassword: String
        get() = mmkv.getString(passwordKey, "") ?: ""

    fun saveMelderexLimitPassword(password: String) {
        // Stored as given, so a saved empty password later reads the same as none.
        mmkv.putString(passwordKey, password)
    }

    /**
     * 管控中心是否命中防沉迷
     */
    fun isOpen(): Boolean {
        return mmkv.getBoolean(experimentKey, false)
    }

    /**
     * Writes the flag that isOpen reads.
     */
    fun setCache(isOpen: Boolean) {
        mmkv.putBoolean(experimentKey, isOpen)
    }

}
