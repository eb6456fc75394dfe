/*
 * Fetches the emoji list for the configured value and prepares a cache folder for each emoji. The
 * collector stores the whole list as JSON and clears an emoji's folder when its stored version is
 * older than the server's. It then launches a download coroutine for each item in the interactor's
 * scope. run() returns once the fetch flow completes, while those downloads may still be running.
 */
package com.meta.box.data.interactor

import com.ly123.tes.mgs.im.emoticon.EmojiData
import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.download2.AppPaths
import timber.log.Timber
import java.io.File
import app.repository.fetchEmojiList
import java.util.ArrayList

class EmojiInitJob(
    private val interactor: EmojiInteractor,
    private val config: TTaiConfig,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Lets the job be passed straight to launch; the given scope is ignored and all work goes
     * through run().
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        interactor.metaApi.fetchEmojiList(config.value).collect(EmojiListCollector(interactor))
    }

    private class EmojiListCollector(
        private val interactor: EmojiInteractor,
    ) : FlowCollector<DataResult<ArrayList<EmojiData>>> {
        override suspend fun emit(value: DataResult<ArrayList<EmojiData>>) {
            // A result with null data is skipped, so neither the stored list nor any cache is
            // touched; an empty list still overwrites the stored JSON.
            when (val list = value.data) {
                null -> return
                else -> {
                    interactor.metaKV.appKv.mmkv.putString("emoji_all", GsonUtil.gson.toJson(value.data))
                    list.forEach { item ->
                        val emojiVersion = item.version
                        val downloadPath = item.downloadPath
                        val keyEmojiList: ArrayList<GifEmojiInfo> = item.value
                        val md5 = item.md5
                        val emojiId = item.id
                        // Defaults to 0 when no version was stored for this id, so, for example, a
                        // first-seen emoji with version 3 has its cache folder cleared.
                        val versionKey =
                            interactor.metaKV.appKv.mmkv.getInt("last_emoji_version$emojiId", 0)
                        val cacheDir = File(AppPaths.emojiDir, "$emojiId")
                        val zipCacheDir = File(cacheDir, "zip")
                        val descDir = File(cacheDir, "unzip")
                        if (versionKey < emojiVersion) {
                            // A failed deletion is only logged, and the download below is still
                            // launched.
                            runCatching {
                                if (cacheDir.exists()) {
                                    cacheDir.deleteRecursively()
                                    cacheDir.delete()
                                }
                            }.onFailure {
                                Timber.e(it)
                            }
                            Timber.d("downLoadEmojiFile_update $versionKey  $emojiVersion")
                        }
                        Timber.d("downLoadEmojiFile $versionKey  $emojiVersion")
                        if (!zipCacheDir.exists()) {
                            zipCacheDir.mkdirs()
                        }
                        val zipFile = File(zipCacheDir, "emoji")
                        // Launched for every item whatever the version check found, and not
                        // awaited, so items download concurrently.
                        interactor.scope.launch(
                            block = DownloadEmojiFileCoroutine(
                                zipFile, descDir, interactor, keyEmojiList, emojiId, emojiVersion, md5, zipCacheDir, downloadPath
                            )
                        )
                    }
                }
            }
        }
    }
}
