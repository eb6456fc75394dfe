/*
 * Keeps a private reference to the MMKV store it is built with.
 */
package app.kv

import com.tencent.mmkv.MMKV

class GenericKV(private val store: MMKV) {

}
