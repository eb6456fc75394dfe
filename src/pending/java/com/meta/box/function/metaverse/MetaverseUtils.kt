package com.meta.box.function.metaverse

import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import app.core.FlowFactory
import app.core.ListSegment
import app.protocol.BridgeProtocols
import app.util.intToBytes
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.isBlank
import builders.HashSetBuilder
import codec.Base64Utils
import com.airbnb.mvrx.MavericksState
import com.meta.biz.ugc.model.AndroidCommonResult
import developer.items.DeveloperEditItem
import errorlog.ErrorReporter
import persistence.Persisted
import textutil.ByteEncoding
import textutil.StringChecks
import tracking.TrackContext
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

    val uuid: String?
        get() {
            var uuid: String? = null
            if (StringChecks.isEmpty(null)) {
                uuid = CommonUtils.getSystemProperty("ro.aliyun.clouduuid")
                if (TextUtils.isEmpty(uuid)) {
                    uuid = CommonUtils.getSystemProperty("ro.sys.aliyun.clouduuid")
                }
                if (TextUtils.isEmpty(uuid)) {
                    uuid = ""
                    try {
                        val cls = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID")
                        val method = cls.getMethod("getCloudUUID")
                        uuid = method.invoke(null as Any?) as String?
                    } catch (e: Exception) {
                    }
                }
            }
            if (StringChecks.isEmpty(uuid)) {
                val secs = (System.currentTimeMillis() / 1000).toInt()
                val machIdentifier = System.nanoTime().toInt()
                val processIdentifier = Random().nextInt()
                val counter = Random().nextInt()
                val timeBuffer = intToBytes(secs)
                val machineBuffer = intToBytes(machIdentifier)
                val processBuffer = intToBytes(processIdentifier)
                val counterBuffer = intToBytes(counter)
                val byteBuffer = ByteArray(16)
                System.arraycopy(timeBuffer, 0, byteBuffer, 0, 4)
                System.arraycopy(machineBuffer, 0, byteBuffer, 4, 4)
                System.arraycopy(processBuffer, 0, byteBuffer, 8, 4)
                System.arraycopy(counterBuffer, 0, byteBuffer, 12, 4)
                uuid = ByteEncoding.encode(byteBuffer)
            }
            return uuid
        }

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
    fun rsaEncryptToHex(source: ByteArray?, publicKey: PublicKey?): String {
        try {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val all = cipher.doFinal(source)
            val stringBuffer = StringBuffer(all.size)
            all.forEach {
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

    @Throws(Exception::class)
    fun parsePublicKey(publicKey: String): PublicKey {
        try {
            val buffer = Base64Utils.decode(publicKey)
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

    fun parseResultMap(result: String): HashMap<String, String> {
        val resultList = result.split(";").dropLastWhile { it.isEmpty() }
        val resultMap = HashMap<String, String>()
        resultList.forEach { fragment ->
            val anchorKey = fragment.substring(0, fragment.indexOf("={"))
            val anchorValue = fragment.substring(fragment.indexOf(anchorKey + "") + (anchorKey + "").length, fragment.lastIndexOf("}"))
            resultMap[anchorKey] = anchorValue
        }
        return resultMap
    }

    fun parseResultWithStatus(logger : TrackContext, result: String): HashMap<String, String> {
        val payResult = androidx.camera.core.impl.r_2.a(6001)
        val resultMap = HashMap<String, String>()
        resultMap["resultStatus"] = androidx.camera.core.impl.r_2.b(payResult).toString()
        resultMap["memo"] = androidx.camera.core.impl.r_2.c(payResult)
        resultMap["result"] = ""
        try {
            val resultMapSucc = parseResultMap(result)
            return resultMapSucc
        } catch (ex: Throwable) {
            ErrorReporter.report(logger, "", "FormatResultEx", ex)
        }
        return resultMap
    }

    fun sendResult(callbackId: String, result: String, resultMap: HashMap<String, String>) {
        val event = BridgeProtocols.BRIDGE_GAME_FEATURE_RESULT
        val params = AndroidCommonResult(result, callbackId, resultMap).getDataMapPackedResult()

        collect.immutable.sendWithoutResult(event, params)
    }

    fun checkParcelable(value: Any) {
        if (value !is Serializable && value !is Parcelable) {
            throw IllegalStateException("Cannot parcel ${value.javaClass.name}")
        }
    }

    // Marks the builder read-only; an empty one is replaced by the shared empty instance.
    fun freezeBuilder(builder: HashSetBuilder): HashSetBuilder {
        val backing = builder.backing
        backing.checkIsMutable()
        backing.isReadOnly = true
        return if (backing.size > 0) builder else HashSetBuilder.EMPTY
    }

    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) {
            "Expected positive parallelism level, but got $parallelism"
        }
    }

    // Seconds since 1904-01-01.
    fun toNtpTime(time: Date): Long {
        return (time.time / 1000) + 2082844800L
    }

    fun addTextInputModel(
        controller: com.airbnb.epoxy.k0_2,
        hint: String,
        id: String?,
        inputType: Int,
        text: String,
        imeOpt: String? = null,
        onTextChanged: Function1<String, Unit>? = null,
        onClickSubmit: Function1<String, Unit>? = null,
    ) {
        DeveloperEditItem(hint, inputType, imeOpt, text, onTextChanged, onClickSubmit).apply {
            id?.let { m(it) }
            controller.add(this)
        }
    }

    fun addSingleLineInputModel(
        controller: com.airbnb.epoxy.k0_2,
        hint: String,
        id: String?,
        text: String,
        imeOpt: String? = null,
        onTextChanged: Function1<String, Unit>? = null,
        onClickSubmit: Function1<String, Unit>? = null,
    ) {
        addTextInputModel(
            controller,
            hint,
            id,
            InputType.TYPE_CLASS_TEXT,
            text,
            imeOpt,
            onTextChanged,
            onClickSubmit
        )
    }

    fun castSegment(segment: Any): ListSegment {
        if (segment === FlowFactory.CLOSED) error("Does not contain segment")
        return segment as ListSegment
    }

    fun hashSetOf(vararg elements: Any?): HashSet<Any?> {
        return elements.toHashSet()
    }

    fun isMissingSegment(segment: Any) = segment === FlowFactory.CLOSED

    fun <T> arrayIteratorOf(array: Array<T>): Iterator<T> = array.iterator()

    fun highlightMatches(text: String, keyword: String): SpannableString {
        val spannable = SpannableString(text)
        val pattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(spannable)

        while (matcher.find()) {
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
            if (annotations.any { it is Persisted } ) {
                val functionName = "component${index + 1}"

                val method =
                    try {
                        clazz.getDeclaredMethod(functionName)
                    } catch (mme: NoSuchMethodException) {
                        clazz.declaredMethods.firstOrNull {
                            it.name.startsWith(functionName + "\$")
                        }
                    } ?: error("Unable to find function $functionName${clazz.javaClass.name}")
                method.isAccessible = true

                val value = method.invoke(state)
                if (validate) {
                    when (value) {
                        is Collection<*> -> value.filterNotNull().forEach { checkParcelable(it) }
                        is Map<*, *> -> value.values.filterNotNull().forEach { checkParcelable(it) }
                    }
                }

                val fieldKey = index.toString()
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
            constructor.parameterAnnotations.any { annotations -> annotations.any { it is Persisted } }
        }
    }

    fun extractDigits(text: String): String {
        return Pattern.compile("[^0-9]").matcher(text).replaceAll("").trim()
    }

    fun restoreStateFromBundle(bundle: Bundle, initialState: MavericksState, validate: Boolean): MavericksState {
        val clazz = initialState::class.java
        val constructor = findAnnotatedConstructor(clazz) ?: return initialState

        bundle.classLoader = clazz.classLoader

        val copyFunction = clazz.declaredMethods.first { method ->
            method.name == "copy\$default"
        }

        // A set bit tells the copy function to use the default value of that parameter.
        val masks = IntArray((constructor.parameterTypes.size / Integer.SIZE) + 1)
        val parameters = constructor.parameterTypes.mapIndexed { index, _ ->
            val fieldKey = index.toString()
            if (bundle.containsKey(fieldKey)) {
                bundle.get(fieldKey)
            } else {
                if (validate) {
                    if (constructor.parameterAnnotations[index].any { it is Persisted } ) {
                        error("savedInstanceState bundle should have a key for state property at position $index but it was missing.")
                    }
                }
                val mask = index / Integer.SIZE
                masks[mask] = masks[mask] or (1 shl (index % Integer.SIZE))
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

        return copyFunction.invoke(null, initialState, *parameters, *masks.toTypedArray(), null) as MavericksState
    }

    fun postToMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }


    fun linkedSetOf(vararg elements: Any): Set<Any> =
        if (elements.size > 0) elements.toSet() else emptySet()

}
