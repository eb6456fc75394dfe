/*
 * Turns the stored list of downloaded emoji groups into the in-memory EmojiCache lookups.
 * saveEmojiFile runs after a group's files are extracted: it records the path and version of that
 * group in MMKV under keys built from the group id, then calls initNetEmoji. initNetEmoji reparses
 * the full "emoji_all" list, sorts it, and registers only the groups whose saved version matches
 * the listed one. It fills codeMap and groupMap with entries whose paths are absolute.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.im.emoticon.EmojiData
import com.meta.box.util.GsonUtil
import app.util2.AppUtils
import app.ui.click2.EmojiCache
import emoji.EmojiComparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.kv.MetaKVStore as MetaKeyValueStore
import logging.Logger2
import repository.GameRepository
import java.io.File

class EmojiInteractor(
    val metaKV: MetaKeyValueStore,
    private val metaRepository: GameRepository,
    private val tTaiInteractor: TTaiInteractor
) {

    /**
     * IO-dispatched scope that is exposed for callers; nothing in this class launches on it.
     */
    val scope = CoroutineScope(AppUtils.newEmptyInstance() + Dispatchers.IO)

    /** The repository EmojiInitJob fetches the emoji list through (its metaApi calls). */
    val metaApi: GameRepository get() = metaRepository


    internal fun saveEmojiFile(
        id: Int,
        version: Int,
        targetFile: File?
    ) {
        // A null target or an unreadable directory (listFiles returning null) skips saving
        // entirely, so no keys are written and the cache is not rebuilt.
        targetFile?.let { target ->
            target.listFiles()?.let {
                //save
                val path = it[0].absolutePath
                Logger2.info("checkcheck_file, ${it[0].length()}")
                metaKV.appKv.mmkv.putString("emoji_path${id}", path)
                metaKV.appKv.mmkv.putInt("last_emoji_version${id}", version)
                // Rebuilding right after both keys are written means the new version matches at
                // once, so this group is registered without waiting for another init.
                initNetEmoji()
            }
        }
    }


    fun initNetEmoji() {
        // Missing or unparseable "emoji_all" JSON gives null, and the cache is left unchanged.
        GsonUtil.gsonSafeParseCollection<ArrayList<EmojiData>>(metaKV.appKv.mmkv.getString("emoji_all", null)).let {
            if (it == null) {
                return
            }

            val emojiMap = EmojiCache.groupMap
            it.sortWith(EmojiComparator())

            // The full sorted list is published even though only matching groups get lookup
            // entries below.
            EmojiCache.emojiList = it

            for (data in it) {
                // 0 is the default when nothing was ever saved, e.g. a group listed at version 4
                // with saved 3 or nothing is skipped.
                val version = metaKV.appKv.mmkv.getInt("last_emoji_version${data.id}", 0)

                //判断完整度，是否有下载
                if (version == data.version) {
                    // A matching version without a saved path still skips the group.
                    val path =
                        metaKV.appKv.mmkv.getString("emoji_path${data.id}", null) ?: continue

                    val map = EmojiCache.groupMap
                    val value = data.value
                    val key = data.id.toString()

                    for (info in value) {
                        // Prefixing is safe across repeated calls only because the list is freshly
                        // parsed from KV each time, so each object is prefixed once.
                        info.path = path + "/${info.path}"
                        EmojiCache.codeMap[info.code] = (info);
                    }
                    EmojiCache.groupMap[key] = value
                }
            }
        }

    }

}
