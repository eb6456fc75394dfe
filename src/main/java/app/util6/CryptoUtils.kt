/*
 * Encrypts and decrypts text bodies with AES or DES in ECB mode with PKCS5 padding, and carries
 * the ciphertext as unwrapped Base64. The type argument picks the scheme: "AO" uses AES with a
 * 16-character key, "DO" uses DES with an 8-character key, and any other value throws before any
 * work is done. Keys are cut from the channel string that DeviceInfoProvider supplies through
 * Koin, then cached in the object's fields for the life of the process. Encryption and decryption
 * take different characters of the channel, so each direction has its own key.
 */
package app.util6

import android.util.Base64
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.function.metaverse.KoinHolder
import logging.Logger2
import java.security.InvalidParameterException
import java.security.NoSuchAlgorithmException
import java.text.MessageFormat
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    /**
     * Cached keys, one per direction and type. An empty string means the key has not been derived
     * yet. Once a field is filled it is never reset, so a later change to the channel is not seen.
     */
    private var aoEncryptKey = ""
    private var doEncryptKey = ""
    private var aoDecryptKey = ""
    private var doDecryptKey = ""

    /**
     * Reverses the wire format: it Base64-decodes the body, decrypts it with the cached or newly
     * derived decrypt key for the type, and reads the plaintext as UTF-8. Any failure while
     * decoding or decrypting is logged and rethrown to the caller.
     */
    fun decryptBody(bodyString: String, type: String): String {
        val key = when (type) {
            "AO" -> {
                if (aoDecryptKey.isNotEmpty()) {
                    Logger2.tree.debug("getDecryptKey= ***")
                    aoDecryptKey
                } else {
                    deriveDecryptKey(16).also { aoDecryptKey = it }
                }
            }

            "DO" -> {
                if (doDecryptKey.isNotEmpty()) {
                    Logger2.tree.debug("getDecryptKey= ***")
                    doDecryptKey
                } else {
                    deriveDecryptKey(8).also { doDecryptKey = it }
                }
            }

            else -> throw InvalidParameterException(
                "no type named $type"
            )
        }

        var result = ""
        when (type) {
            "AO" -> {
                // Derived keys are padded to exactly the requested length, so this check only
                // rejects a key of another size. It counts characters, while the cipher receives
                // the UTF-8 bytes of the key.
                if (key.length != 16) {
                    throw InvalidParameterException("key length must is 16")
                }
                var keySpec: SecretKeySpec? = null
                try {
                    keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
                } catch (e: NoSuchAlgorithmException) {
                    Logger2.tree.debug(MessageFormat.format("生成加密秘钥失败,KEY:{0}", "***"))
                    e.printStackTrace()
                }
                try {
                    val base64 = Base64.decode(bodyString, Base64.NO_WRAP)
                    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                    // ECB with PKCS5 padding needs no IV. Input that is not valid Base64, a
                    // decoded body that is not a whole number of 16-byte blocks, or wrong padding
                    // makes this block throw.
                    cipher.init(Cipher.DECRYPT_MODE, keySpec)
                    result = String(cipher.doFinal(base64), Charsets.UTF_8)
                } catch (e: Exception) {
                    Logger2.tree.debug(
                        MessageFormat.format(
                            "基于ECB工作模式的AES解密失败,encryptedStr:{0},KEY:{1}",
                            bodyString,
                            "***"
                        )
                    )
                    e.printStackTrace()
                    // Rethrowing makes a bad body fail at this point, unlike encryptBody, which
                    // returns an empty string on failure.
                    throw e
                }
            }

            "DO" -> {
                if (key.length != 8) {
                    throw InvalidParameterException("key length must is 8")
                }
                var secretKey: SecretKey? = null
                try {
                    // DESKeySpec takes the first 8 bytes of the UTF-8 key.
                    val desKeySpec = DESKeySpec(key.toByteArray(Charsets.UTF_8))
                    val keyFactory = SecretKeyFactory.getInstance("DES")
                    secretKey = keyFactory.generateSecret(desKeySpec)
                } catch (e: NoSuchAlgorithmException) {
                    Logger2.tree.debug("generate key failed due to ${e.message}")
                    e.printStackTrace()
                }
                try {
                    val decode = Base64.decode(bodyString, Base64.NO_WRAP)
                    val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
                    cipher.init(Cipher.DECRYPT_MODE, secretKey)
                    result = String(cipher.doFinal(decode), Charsets.UTF_8)
                } catch (e: Exception) {
                    Logger2.tree.debug("decrypt failed due to ${e.message}")
                    e.printStackTrace()
                    throw e
                }
            }
        }
        Logger2.tree.debug("resultDecrypt decryptResult=$result")
        return result
    }


    /**
     * Mirrors decryptBody but uses the encrypt keys: it encodes the request as UTF-8, encrypts it
     * and returns the ciphertext as unwrapped Base64. Errors from the cipher are logged and
     * swallowed, so the caller gets an empty string instead of an exception. An unknown type or a
     * wrong key length still throws.
     */
    fun encryptBody(request: String, type: String): String {

        val key = when (type) {
            "AO" -> {
                if (aoEncryptKey.isNotEmpty()) {
                    Logger2.tree.debug("getEncryptKey= ***")
                    aoEncryptKey
                } else {
                    deriveEncryptKey(16).also { aoEncryptKey = it }
                }
            }

            "DO" -> {
                if (doEncryptKey.isNotEmpty()) {
                    Logger2.tree.debug("getEncryptKey= ***")
                    doEncryptKey
                } else {
                    deriveEncryptKey(8).also { doEncryptKey = it }
                }
            }

            else -> throw InvalidParameterException(
                "no type named $type"
            )
        }
        Logger2.tree.debug("bodyEncrypt body=$request")

        var result = ""
        when (type) {
            "AO" -> {
                if (key.length != 16) {
                    throw InvalidParameterException("key length must is 16")
                }
                var keySpec: SecretKeySpec? = null
                try {
                    keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
                } catch (e: NoSuchAlgorithmException) {
                    Logger2.tree.debug(MessageFormat.format("生成加密秘钥失败,KEY:{0}", "***"))
                    e.printStackTrace()
                }
                try {
                    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec)
                    // Example: with AES, a 5-byte request pads to one 16-byte block, which Base64
                    // turns into 24 characters.
                    result = String(
                        Base64.encode(cipher.doFinal(request.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP),
                        Charsets.UTF_8
                    )
                } catch (e: Exception) {
                    Logger2.tree.debug(
                        MessageFormat.format(
                            "基于ECB工作模式的AES加密失败,VALUE:{0},KEY:{1}",
                            request,
                            "***"
                        )
                    )
                    e.printStackTrace()
                }
            }

            "DO" -> {
                if (key.length != 8) {
                    throw InvalidParameterException("key length must is 8")
                }
                var secretKey: SecretKey? = null
                try {
                    val desKeySpec = DESKeySpec(key.toByteArray(Charsets.UTF_8))
                    val keyFactory = SecretKeyFactory.getInstance("DES")
                    secretKey = keyFactory.generateSecret(desKeySpec)
                } catch (e: NoSuchAlgorithmException) {
                    Logger2.tree.debug("generate key failed due to ${e.message}")
                    e.printStackTrace()
                }
                try {
                    val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                    result = String(
                        Base64.encode(cipher.doFinal(request.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP),
                        Charsets.UTF_8
                    )
                } catch (e: Exception) {
                    Logger2.tree.debug("encrypt failed due to ${e.message}")
                    e.printStackTrace()
                }
            }
        }
        Logger2.tree.debug("bodyEncrypt encryptBody=$result")
        return result
    }

    /**
     * Takes the characters at odd zero-based positions (1, 3, 5 ...) from the first keyLength*2
     * characters of the channel, reverses them, and pads with '0' up to keyLength, so the result
     * is exactly keyLength characters. Example with keyLength 8 and channel "abcdef": it picks
     * "bdf", reverses that to "fdb" and pads it to "fdb00000". It throws IllegalStateException if
     * Koin has not been started.
     */
    fun deriveDecryptKey(keyLength: Int): String {
        val channel: String = run {
            val koinApplication = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koinApplication.koin
            scope.get<DeviceInfoProvider>()
        }.getChannel()
        val sb = buildString {
            var index = 1
            for (i in channel.indices) {
                channel[i].also {
                    if (index % 2 == 0) {
                        append(it)
                    }
                }
                // index counts positions from 1. The check below stops the loop after position
                // keyLength*2, which caps the picked characters at keyLength.
                index++
                if (index > keyLength * 2) {
                    Logger2.tree.debug("return @also")
                    break
                }
            }
            reverse()
            while (length < keyLength) {
                // append(0) appends the digit character '0'.
                append(0)
            }
        }
        Logger2.tree.debug("getDecryptKey ***")
        return sb.toString()
    }

    /**
     * Uses the same scheme as deriveDecryptKey, but keeps the characters at even zero-based
     * positions (0, 2, 4 ...) and does not reverse them. Example with keyLength 8 and channel
     * "abcdef": it picks "ace" and pads it to "ace00000".
     */
    fun deriveEncryptKey(keyLength: Int): String {
        val channel: String = run {
            val koinApplication = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koinApplication.koin
            scope.get<DeviceInfoProvider>()
        }.getChannel()
        val sb = buildString {
            var index = 1
            for (i in channel.indices) {
                channel[i].also {
                    if (index % 2 == 1) {
                        append(it)
                    }
                }
                index++
                if (index > keyLength * 2) {
                    Logger2.tree.debug("return @also")
                    break
                }
            }
            while (length < keyLength) {
                append(0)
            }
        }
        Logger2.tree.debug("getEncryptKey ***")
        return sb.toString()
    }
}
