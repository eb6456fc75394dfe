/*
 * Forwards dex-optimization calls to the install hook obtained from AppRuntime. It also offers two
 * standalone helpers: one sends a join-room event with a JSON payload through GameEventReporter,
 * and one hashes a string to lowercase hex MD5 with a fallback.
 */
package dex

import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.IDexOptimizer
import app.delegate.AppRuntime
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import app.ixmetro.GameEventReporter
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject
import timber.log.Timber

object DexOptimizerDelegate : IDexOptimizer {
    fun reportJoinRoom(gameId: String, packageName: String, roomIdFromCp: String) {
        Timber.d("IxmeTroEvent joinRoomEvent --> packageName: $packageName, gameId: $gameId, roomIdFromCp: $roomIdFromCp")
        // The payload is a JSON object string holding the roomIdFromCp and gameId fields.
        GameEventReporter.sendEvent(packageName, "joinRoomEvent", JSONObject().apply {
            put("roomIdFromCp", roomIdFromCp)
            put("gameId", gameId)
        }.toString())
    }
    /**
     * 给定字符串生成 MD5（32 位小写十六进制）
     */
    fun md5Hex(s: String): String {
         val hexDigits = charArrayOf(
             '0', '1', '2', '3', '4', '5', '6', '7',
             '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
         )
 
         return try {
             val btInput = s.toByteArray(StandardCharsets.UTF_8)
             val mdInst = MessageDigest.getInstance("MD5")
             mdInst.update(btInput)
             // MD5 gives 16 bytes, so hexChars holds 32 characters.
             val md = mdInst.digest()
             // 把密文转换成16进制的字符串形式
             val j = md.size
             val hexChars = CharArray(j * 2)
             var k = 0
             for (i in 0 until j) {
                 val byte0 = md[i]
                 // The mask after ushr drops sign-extended bits: byte -1 becomes int -1, ushr 4
                 // leaves high bits set, and masking with 0xf keeps 15, so 0xFF prints as "ff".
                 hexChars[k++] = hexDigits[(byte0.toInt() ushr 4) and 0xf]
                 hexChars[k++] = hexDigits[byte0.toInt() and 0xf]
             }
             String(hexChars)
         } catch (e: Exception) {
             // Null sends control to the fallback below; when s is not valid Base64, the result is
             // the decimal hashCode, which can be negative and is not 32 characters long.
             null
         } ?: // 计算失败时退回 Base64 解码结果，再不行则用 hashCode
             (s.decodeBase64()?.toString()?.lowercase(Locale.ROOT) ?: s.hashCode().toString())

    }

    override fun appendPackageForXRedirectIO(path: String, packageName: String): String {
        // Each override passes its arguments unchanged to AppRuntime.installHook(), which is
        // fetched again on every call.
        return AppRuntime.installHook().appendPackageForXRedirectIO(path, packageName)
    }

    override fun dex2oat(dexPath: String, oatPath: String, force: Boolean): Boolean {
        return AppRuntime.installHook().dex2oat(dexPath, oatPath, force)
    }

    override fun disableLocalDex2OatRedirect() {
        AppRuntime.installHook().disableLocalDex2OatRedirect()
    }
}
