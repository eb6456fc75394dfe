/*
 * Takes an MMKV instance but keeps no reference to it and declares no members.
 */
package app.kv

import com.tencent.mmkv.MMKV

class MetaAppKv(metaAppMmkv: MMKV) {}
