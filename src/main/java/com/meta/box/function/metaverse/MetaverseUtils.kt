/*
 * Stateless helpers for the metaverse feature: RSA public-key parsing and hex encryption, regex
 * and string parsing, set and iterator builders, text highlighting, main-thread posting, and
 * reflective saving and restoring of Mavericks state through a Bundle. The two state methods work
 * as a pair. saveStateToBundle writes each @PersistState constructor argument under its position
 * index as a string key. restoreStateFromBundle reads those same keys back and passes them to the
 * state's copy$default function. Both rely on findAnnotatedConstructor choosing the same
 * constructor.
 */
package com.meta.box.function.metaverse

import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.isBlank
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import java.io.File
import java.io.Serializable
import java.lang.reflect.Constructor
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Random
import java.util.regex.Pattern
import javax.crypto.Cipher

object MetaverseUtils {

    /**
     * Clears the system property for key, then deletes the .SystemConfig/key file under the
     * external storage root. It returns the non-null val1 only when that file existed. It returns
     * null when storage is not ready, the file is absent or an exception was swallowed.
     */
    @JvmStatic
    fun deleteSystemConfig(key: String) : String? {
        try {
            System.clearProperty(key)
        } catch (e: Throwable) {
        }
        var val1: String? = ""
        if (!val1.isBlank()) {
            return val1
        }
        val cfgPath = ".SystemConfig" + File.separator + key
        try {
            if (CommonUtils.isExternalStorageReady()) {
                val root = Environment.getExternalStorageDirectory().absolutePath
                val cfgFile = File(root, cfgPath)
                if (cfgFile.exists()) {
                    cfgFile.delete()
                    return val1
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Returns capture group 2 of the first match. An invalid pattern, a pattern with fewer than
     * two groups, or no match at all gives "?". A group that took no part in the match gives null.
     */
    fun extractByRegex(param: String, regexStr: String): String? {
        return try {
            val pattern = Pattern.compile(regexStr)
            val matcher = pattern.matcher(param)
            if (matcher.find()) {
                matcher.group(2)
            } else {
                "?"
            }
        } catch (t: Throwable) {
            "?"
        }
    }

    /**
     * 使用RSA公钥加密字符串
     * @param source 待加密字符串
     * @param publicKey 公钥
     * @return 加密字符串
     */
    @JvmStatic
    fun rsaEncryptToHex(source: ByteArray?, publicKey: PublicKey?): String {
        try {
            // PKCS#1 v1.5 padding needs the source to be at least 11 bytes shorter than the key
            // modulus. Longer input makes doFinal throw, and the method then returns an empty
            // string.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val all = cipher.doFinal(source)
            val stringBuffer = StringBuffer(all.size)
            all.forEach {
                // Masking with 0xFF maps a signed byte to 0..255, and single digits get a leading
                // zero, so each byte becomes exactly two uppercase hex characters: byte -1 gives
                // FF, byte 10 gives 0A.
                val hexString = Integer.toHexString(it.toInt() and 0xFF)
                if (hexString.length < 2) stringBuffer.append(0)
                stringBuffer.append(hexString.uppercase())
            }
            return stringBuffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Expects a Base64 X.509 encoding of an RSA public key. Algorithm and key-spec failures are
     * rethrown as plain Exception without the original attached. Other errors, such as
     * IllegalArgumentException from malformed Base64, propagate unchanged.
     */
    @Throws(Exception::class)
    @JvmStatic
    fun parsePublicKey(publicKey: String): PublicKey {
        try {
            val buffer = Base64.decode(publicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            val keySpec = X509EncodedKeySpec(buffer)
            return keyFactory.generatePublic(keySpec)
        } catch (e: NoSuchAlgorithmException) {
            throw Exception("")
        } catch (e: InvalidKeySpecException) {
            throw Exception("")
        } catch (e: NullPointerException) {
            throw Exception("公钥数据为空")
        }
    }

    /**
     * Parses text shaped like a={1};b={x} into a→1 and b→x. Each fragment's key is the text before
     * its first ={, and its value runs up to the fragment's last }, so values may contain braces
     * but not semicolons. A trailing ; is ignored, a repeated key keeps its last value, and a
     * fragment without ={ makes substring throw.
     */
    fun parseResultMap(result: String): HashMap<String, String> {
        val resultList = result.split(";").dropLastWhile { it.isEmpty() }
        val resultMap = HashMap<String, String>()
        resultList.forEach { fragment ->
            val anchorKey = fragment.substring(0, fragment.indexOf("={"))
            val anchorValue = fragment.substring(fragment.indexOf(anchorKey + "={") + (anchorKey + "={").length, fragment.lastIndexOf("}"))
            resultMap[anchorKey] = anchorValue
        }
        return resultMap
    }

    /**
     * Throws IllegalStateException unless value is Serializable or Parcelable; saveStateToBundle
     * uses it on the elements of collection and map properties.
     */
    fun checkParcelable(value: Any) {
        if (value !is Serializable && value !is Parcelable) {
            throw IllegalStateException("Cannot parcel ${value.javaClass.name}")
        }
    }

    /**
     * require throws IllegalArgumentException for zero or negative levels.
     */
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) {
            "Expected positive parallelism level, but got $parallelism"
        }
    }

    // Seconds since 1904-01-01.
    fun toNtpTime(time: Date): Long {
        // Dividing milliseconds by 1000 truncates toward zero, so the sub-second part is dropped.
        return (time.time / 1000) + 2082844800L
    }

    /**
     * Duplicates collapse, and any nulls become a single null entry.
     */
    fun hashSetOf(vararg elements: Any?): HashSet<Any?> {
        return elements.toHashSet()
    }

    fun <T> arrayIteratorOf(array: Array<T>): Iterator<T> = array.iterator()

    /**
     * Matches keyword literally and ignoring case, colouring each non-overlapping match red. For
     * example, text Abab with keyword ab gets spans 0-2 and 2-4. An empty keyword leaves the text
     * unstyled.
     */
    fun highlightMatches(text: String, keyword: String): SpannableString {
        val spannable = SpannableString(text)
        val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(spannable)

        while (keyword.isNotEmpty() && matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannable.setSpan(ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    fun saveStateToBundle(state: MavericksState, validate: Boolean): Bundle {
        val clazz = state::class.java
        val constructor = findAnnotatedConstructor(clazz) ?: return Bundle()

        val arguments = Bundle()
        constructor.parameterAnnotations.forEachIndexed { index, annotations ->
            if (annotations.any { it is PersistState } ) {
                val functionName = "component${index + 1}"

                val method =
                    try {
                        clazz.getDeclaredMethod(functionName)
                    } catch (mme: NoSuchMethodException) {
                        // Falls back to a declared method named componentN followed by $ and a
                        // suffix; if neither form exists, error throws IllegalStateException.
                        clazz.declaredMethods.firstOrNull {
                            it.name.startsWith(functionName + "\$")
                        }
                    } ?: error("Unable to find function $functionName${clazz.javaClass.name}")
                method.isAccessible = true

                val value = method.invoke(state)
                // validate only checks the elements of collection properties and the values of map
                // properties; the property value itself is checked by the when below.
                if (validate) {
                    when (value) {
                        is Collection<*> -> value.filterNotNull().forEach { checkParcelable(it) }
                        is Map<*, *> -> value.values.filterNotNull().forEach { checkParcelable(it) }
                    }
                }

                val fieldKey = index.toString()
                // Parcelable is tested before Serializable, so a value that is both is stored as
                // Parcelable. null is stored as a null string, so the key still exists.
                when (value) {
                    is Parcelable -> arguments.putParcelable(fieldKey, value)
                    is Serializable -> arguments.putSerializable(fieldKey, value)
                    null -> arguments.putString(fieldKey, null)
                    else -> error("Cannot persist $fieldKey. It must be null, Serializable, or Parcelable.")
                }
            }
        }
        return arguments
    }

    fun findAnnotatedConstructor(clazz: Class<*>): Constructor<*>? {
        return clazz.constructors.find { constructor -> 
            constructor.parameterAnnotations.any { annotations -> annotations.any { it is PersistState } }
        }
    }

    /**
     * Removes every non-digit character: a1-2 b3 becomes 123.
     */
    fun extractDigits(text: String): String {
        return Pattern.compile("[^0-9]").matcher(text).replaceAll("").trim()
    }

    /**
     * Rebuilds state by calling the static copy$default on initialState. Positions found in the
     * bundle take their saved value, and missing positions get a mask bit so the constructor
     * default is used. Without an annotated constructor, initialState is returned unchanged.
     */
    fun restoreStateFromBundle(bundle: Bundle, initialState: MavericksState, validate: Boolean): MavericksState {
        val clazz = initialState::class.java
        val constructor = findAnnotatedConstructor(clazz) ?: return initialState

        // Lets the Bundle resolve the state's own Parcelable and Serializable classes when it
        // unparcels values.
        bundle.classLoader = clazz.classLoader

        // first throws NoSuchElementException if the class has no copy$default method.
        val copyFunction = clazz.declaredMethods.first { method ->
            method.name == "copy\$default"
        }

        // A set bit tells the copy function to use the default value of that parameter.
        val masks = IntArray((constructor.parameterTypes.size / Integer.SIZE) + 1)
        val parameters = constructor.parameterTypes.mapIndexed { index, _ ->
            val fieldKey = index.toString()
            if (bundle.containsKey(fieldKey)) {
                // A key saved with a null value is present, so null is passed instead of the
                // default.
                bundle.get(fieldKey)
            } else {
                if (validate) {
                    // Only missing annotated parameters fail validation; other parameters are
                    // never saved, so they always take their defaults.
                    if (constructor.parameterAnnotations[index].any { it is PersistState } ) {
                        error("savedInstanceState bundle should have a key for state property at position $index but it was missing.")
                    }
                }
                // masks holds size/32+1 ints. Index 3 ORs 8 into masks[0], and index 33 ORs 2 into
                // masks[1].
                val mask = index / Integer.SIZE
                masks[mask] = masks[mask] or (1 shl (index % Integer.SIZE))
                // The offset of one skips copy$default's leading instance parameter. The
                // placeholder only has to fit the primitive type so the reflective call accepts
                // it, because the set mask bit makes the default win.
                when (copyFunction.parameterTypes[index + 1]) {
                    Int::class.javaPrimitiveType -> 0
                    Boolean::class.javaPrimitiveType -> false
                    Float::class.javaPrimitiveType -> 0f
                    Char::class.javaPrimitiveType -> 'A'
                    Byte::class.javaPrimitiveType -> Byte.MIN_VALUE
                    Short::class.javaPrimitiveType -> Short.MIN_VALUE
                    Long::class.javaPrimitiveType -> 0L
                    Double::class.javaPrimitiveType -> 0.0
                    else -> null
                }
            }
        }.toTypedArray()

        // Arguments are null as receiver for the static method, the instance, one value per
        // property, the mask ints and a trailing null.
        return copyFunction.invoke(null, initialState, *parameters, *masks.toTypedArray(), null) as MavericksState
    }

    fun postToMainThread(runnable: Runnable) {
        // Posts through a new Handler each time, so the runnable runs later on the main thread
        // even when called from it.
        Handler(Looper.getMainLooper()).post(runnable)
    }


    /**
     * toSet keeps each element's first occurrence in insertion order; no elements gives the shared
     * empty set.
     */
    fun linkedSetOf(vararg elements: Any): Set<Any> =
        if (elements.size > 0) elements.toSet() else emptySet()

}
