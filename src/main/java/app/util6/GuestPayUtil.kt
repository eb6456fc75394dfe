/*
 * Decides whether a guest user may pay, and records a guest payment in the account list stored on
 * the device. The account interactor and key-value store are fetched from Koin on first use, while
 * the pay toggle is read once when the object is initialised.
 */
package app.util6

import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.pandora.PandoraToggle
import org.koin.core.context.GlobalContext

/**
 * 这是游客用户充值相关的工具类
 */
object GuestPayUtil {
    private val interactorLazy = lazy {
        GlobalContext.get().get<AccountInteractor>()
    }


    fun getInteractor(): AccountInteractor {
        return interactorLazy.value
    }

    val payToggle: Int = PandoraToggle.controlTpuristNoPay

    /**
     * 是否可支付
     */
    fun isGuestPayEnabled(): Boolean {
        // Payment is allowed only for a guest login with a toggle above zero; any other user gets
        // false.
        val result = if (getInteractor().shouldShowGuestLogin()) {
            val payEnabled = payToggle > 0
            "GuestLoginStatusPayUtil".logI {
                "游客支付开关=$payEnabled，mToggle=$payToggle "
            }
            payEnabled
        } else {
            false
        }
        "GuestLoginStatusPayUtil".logD {
            "是否是游客且游客充值开关打开=$result"
        }
        return result
    }

    private val accountDbLazy = lazy {
        GlobalContext.get().get<MetaKVStore>()
    }

    fun markGuestPayed() {
        if (getInteractor().shouldShowGuestLogin()) {
            val localAccountKV = accountDbLazy.value.localAccountKV
            val uuid = getInteractor().userInfoData.value?.uuid
            "Local-AccountKV".logD {
                "updateGuestUserPayed uuid:" + uuid + " isPayed:" + true
            }
            // Without a uuid, or without a stored account for that uuid, nothing is written.
            if (!uuid.isNullOrEmpty()) {
                val localAccount = localAccountKV.getUserMap()[uuid]
                if (localAccount != null) {
                    localAccount.isGuestLoginPayed = true
                    localAccount.dialogMineTime = 0
                    localAccount.dialogHomeTime = 0
                    // The user map, with this account put back, is serialised with Gson and saved
                    // as a whole under one key; runCatching discards any failure.
                    runCatching {
                        var json = localAccountKV.gson.toJson(localAccountKV.getUserMap().apply {
                            put(uuid, localAccount)
                        })
                        localAccountKV.mmkv.putString("key_local_account_list", json)
                    }
                }
            }
        }
    }
}
