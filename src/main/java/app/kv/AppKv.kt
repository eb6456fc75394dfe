/*
 * Holds one MMKV instance, exposed as mmkv, and adds no behaviour.
 */
package app.kv

import com.tencent.mmkv.MMKV

class AppKv(
    val mmkv: MMKV
) {

}
