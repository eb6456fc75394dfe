/*
 * Reads a JSON channel block embedded in the installed package file and keeps it in memory as a
 * channel name plus extra key-value pairs. Every other method goes through loadChannelInfo. Two of
 * them also save values derived from it into the local key-value store.
 */
package app.util6

import android.content.Context
import android.text.TextUtils
import app.channel.ChannelInfo
import app.kv.MetaKVStore
import com.google.gson.internal.AssetPacksAndChannel
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.function.metaverse.KoinHolder
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import timber.log.Timber

object ChannelUtil2 {

    /**
     * Resolved when the object first initializes, so Koin must be started before any member is
     * touched, or this throws.
     */
    private val kvStore: MetaKVStore =
        (KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")).koin.get()

    /**
     * Holds only successful reads; a null result is never cached, so a failed read is retried on
     * the next call.
     */
    private var channelInfoCache: ChannelInfo? = null

    fun getChannel(context: Context): String {
        return loadChannelInfo(context)?.channel ?: "default"
    }

    fun getChannelExtra(context: Context, key: String): String {
        return loadChannelInfo(context)?.extras?.get(key) ?: ""
    }

    fun loadChannelInfo(context: Context): ChannelInfo? {
        channelInfoCache?.let {
            return it
        }
        var info: ChannelInfo? = null
        val sourcePath = try {
            context.applicationInfo?.sourceDir
        } catch (e: Throwable) {
            null
        }
        if (!TextUtils.isEmpty(sourcePath)) {
            val sourceFile = File(sourcePath)
            // Each JSON value is read as a string; a malformed block gives null extras and
            // therefore no info.
            val extras = try {
                val json = AssetPacksAndChannel.readChannelBlockText(sourceFile)
                json?.let {
                    val jsonObj = JSONObject(it)
                    val keys = jsonObj.keys()
                    val map = hashMapOf<String, String>()
                    while (keys.hasNext()) {
                        val key = keys.next().toString()
                        map[key] = jsonObj.getString(key)
                    }
                    map
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
            if (extras != null) {
                // The channel key is pulled out so extras holds only the other keys; channel is
                // null if the block has none.
                val channel = extras["channel"]
                extras.remove("channel")
                info = ChannelInfo(channel, extras)
            }
        }
        if (info != null) {
            Timber.d("ChannelUtil getChannelInfo save cache")
            channelInfoCache = info
        }
        return info
    }

    fun getQuameNixId(): Long {
        val accountKv = kvStore.localKvStore
        // -1 marks not yet resolved; once set, the stored value is returned without rereading,
        // even when it is 0.
        if (accountKv.quameNixId == -1L) {
            val quameNixId = runCatching {
                loadChannelInfo(
                    (KoinHolder.koinApplication
                        ?: throw IllegalStateException("KoinApplication has not been started")).koin.get()
                )
                    ?.extras
                    ?.get("super_game_id")
                    .orEmpty()
                    .toLong()
            }.getOrDefault(0L)
            accountKv.quameNixId = quameNixId
        }
        return accountKv.quameNixId
    }

    /**
     * key字段接入的精品渠道
     */
    fun isBoutiqueMode(): Boolean {
        val koin = (KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")).koin
        val isAppStyleBoutique =
            getChannelExtra(koin.get(), "app_style") == "boutique"
        val isHXTChannel = koin.get<DeviceInfoProvider>().getChannelOrDefault().contains("_bhxt001_")
        val accountKV = kvStore.localKvStore
        // The flag is only ever set to true here, so once either check passes it stays true on
        // later calls.
        if (isAppStyleBoutique || isHXTChannel) {
            accountKV.isBoutique = true
        }
        return accountKV.isBoutique
    }
}
