/*
 * Privately keeps an MMKV file and an account store, and declares no members.
 */
package app.kv

import com.meta.box.data.kv.UserKvStore
import com.tencent.mmkv.MMKV

class AccountKv(
    private val mmkv: MMKV,
    private val account: UserKvStore
) {


}
