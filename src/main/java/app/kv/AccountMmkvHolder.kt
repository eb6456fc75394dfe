package app.kv

import com.meta.box.data.kv.UserKvStore
import com.tencent.mmkv.MMKV

/**
 * An MMKV file together with the account store, for values kept per signed-in user (keyed by
 * the account's uuid).
 */
class AccountMmkvHolder(val mmkv: MMKV, val account: UserKvStore) {

}
