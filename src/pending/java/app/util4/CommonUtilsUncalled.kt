package app.util4

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ad.config.StrategyConfig
import aw.FileList
import app.core.CoroutineContextException
import app.core.CoroutineExceptionHandlers
import app.core.MetaMessageUtils
import app.core.TextChecks
import app.core.VivoIdProvider
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.ipc.manager.MgsManager
import com.meta.box.function.metaverse.KoinHolder
import app.util2.EncodingUtils
import org.koin.core.module.Module
import h4.LogTag
import ix.NubiaIdProvider
import org.koin.core.scope.Scope
import jw.PathComponents
import app.lifecycle5.MetaVerseResponses
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import installation.StreamReader
import installation.StringDecoder
import kw.XiaomiIdProvider
import pair.SigningBlockException
import pair.ValuePair
import auth.DetailRecord
import auth.SummaryRecord
import org.json.JSONArray
import org.json.JSONObject
import logging.LogTree
import p.Shutdownable
import q0.DeviceIdProvider
import json.GsonProvider
import s0.LenovoIdProvider
import s0.OppoIdProvider
import s0.SamsungIdProvider
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.util.ParsableByteArray
import app.assetpack.AssetPackLoaders
import org.koin.android.scope.AndroidScopeComponent
import u0.CacheHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import y0.CacheManager
import app.assetpack2.SoLoader
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/*
 * Members of CommonUtils that nothing in the app calls: copies of library code the shrinker merged
 * into CommonUtils (string scope parser, device-id vendor choice, Kotlin/kotlinx internals,
 * record-to-JSON, cache and path helpers). Their classes (aw.FileList, auth.*Record, the
 * *IdProvider classes, u0/y0 cache, jw.PathComponents, ...) are not in the tree. Kept here, out of
 * the build, so that CommonUtils itself compiles; see README.
 */
object CommonUtilsUncalled {
        @JvmStatic
        fun FileList.markComplete(): FileList {
            if (root != null) {
                throw IllegalStateException()
            }
            checkIsMutable()
            isReadOnly = true
            return if (length > 0) this else FileList.EMPTY
        }
        @JvmStatic
        fun String.extractScope(): String? {
            // Expects at least three colon-separated parts, the third an encoded JSON object with
            // a "scope" field. Returns the first part joined, with no separator, to the scope text
            // before its first colon: "v1" and scope "read:all" give "v1read". Missing parts or
            // bad JSON give null.
            val split = Pattern.compile(":").split(this)
            val version = split[0]
            try {
                val byteData = EncodingUtils.decode(split[2])
                val base64Info = String(byteData, charset("utf-8"))
                val json = JSONObject(base64Info)
                val scope = json.getString("scope")
                val s = Pattern.compile(":").split(scope)[0]
                return version + s
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
        //获取so 库保存路径
        @JvmStatic
        val soLibDir: File
            get() {
                // Throws if no "titan" loader is registered or it is not a SoLoader. Only two ABI
                // folder names are chosen from.
                val soLoader = AssetPackLoaders.loaders["titan"] as SoLoader
                val arch = when (soLoader.is32Bit) {
                    true -> "armeabi-v7a"
                    else -> "arm64-v8a"
                }
                return File(soLoader.baseDir(), arch)
            }
        // 依次交给各个异常处理器，最后交给当前线程的未捕获异常处理器
        @JvmStatic
        fun handleCoroutineExceptionImpl(context: CoroutineContext, exception: Throwable) {
            // Each platform handler gets the exception. If one throws, the rest still run, and its
            // failure goes to the thread's uncaught handler. That failure is wrapped with the
            // original as suppressed, unless the handler rethrew the original itself.
            @Suppress("UNCHECKED_CAST")
            for (handler in CoroutineExceptionHandlers.platformHandlers as List<CoroutineExceptionHandler>) {
                try {
                    handler.handleException(context, exception)
                } catch (t: Throwable) {
                    val handlerException = if (exception === t) {
                        exception
                    } else {
                        val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                        wrapped.addSuppressed(exception)
                        wrapped
                    }
                    val currentThread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, handlerException)
                }
            }
            // addSuppressed throws for some arguments, so a failure here must not stop delivery
            // below. The exception always reaches the current thread's uncaught handler, even
            // after every platform handler has run.
            try {
                exception.addSuppressed(CoroutineContextException(context))
            } catch (e: Throwable) {
            }
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
        }
        // 把每条记录的字段依次放入一个JSONArray
        @JvmStatic
        fun toJsonArray(newRecord: List<*>): JSONArray {
            val array = JSONArray()
            for (index in 0 until newRecord.size) {
                // A non-DetailRecord element throws out of this method. A null element is skipped:
                // the NPE from !! is caught, so no row is added. Column order is fixed, and
                // columns 15, 16 and 22 are stored as strings.
                val data = newRecord.get(index) as DetailRecord?
                val fw = JSONArray()
                try {
                    data!!
                    fw.put(data.column1)
                    fw.put(data.column2)
                    fw.put(data.column3)
                    fw.put(data.column4)
                    fw.put(data.column5)
                    fw.put(data.column6)
                    fw.put(data.column7)
                    fw.put(data.column8)
                    fw.put(data.column9)
                    fw.put(data.column10)
                    fw.put(data.column11)
                    fw.put(data.column12)
                    fw.put(data.column13)
                    fw.put(data.column14)
                    fw.put(data.column15.toString())
                    fw.put(data.column16.toString())
                    fw.put(data.column17)
                    fw.put(data.column18)
                    fw.put(data.column19)
                    fw.put(data.column20)
                    fw.put(data.column21)
                    fw.put(data.column22.toString())
                    fw.put(data.column23)
                    array.put(fw)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return array
        }
        // 按手机品牌选择设备标识的获取方式
        @JvmStatic
        fun createDeviceIdProvider(): DeviceIdProvider? {
            // Brand names are matched first, case-insensitively. Only unmatched brands fall back
            // to the system properties, then to the meizu/mblu check. Anything else gets null.
            val brand = Build.BRAND
            if (TextUtils.isEmpty(brand)) {
                return null
            }
            if (brand.equals("huawei", ignoreCase = true) || brand.equals("honor", ignoreCase = true)
                || brand.equals("\u534e\u4e3a", ignoreCase = true)
            ) {
                return com.alipay.sdk.m.c.b()
            }
            if (brand.equals("xiaomi", ignoreCase = true) || brand.equals("redmi", ignoreCase = true)
                || brand.equals("meitu", ignoreCase = true) || brand.equals("\u5c0f\u7c73", ignoreCase = true)
                || brand.equals("blackshark", ignoreCase = true)
            ) {
                return XiaomiIdProvider()
            }
            if (brand.equals("vivo", ignoreCase = true)) {
                return VivoIdProvider()
            }
            if (brand.equals("oppo", ignoreCase = true) || brand.equals("oneplus", ignoreCase = true)
                || brand.equals("realme", ignoreCase = true)
            ) {
                return OppoIdProvider()
            }
            if (brand.equals("lenovo", ignoreCase = true) || brand.equals("zuk", ignoreCase = true)) {
                return LenovoIdProvider()
            }
            if (brand.equals("nubia", ignoreCase = true)) {
                return NubiaIdProvider()
            }
            if (brand.equals("samsung", ignoreCase = true)) {
                return SamsungIdProvider()
            }
            val emuiVersion = getBuildProperty("ro.build.version.emui")
            val platformVersion = getBuildProperty("hw_sc.build.platform.version")
            // If either property is non-empty, the first brand group's provider is used.
            // getBuildProperty returns "" when lookup fails, so empty means not found.
            if (!(TextUtils.isEmpty(emuiVersion) && TextUtils.isEmpty(platformVersion))) {
                return com.alipay.sdk.m.c.b()
            }
            if (!brand.equals("meizu", ignoreCase = true) && !brand.equals("mblu", ignoreCase = true)) {
                return null
            }
            return MetaMessageUtils()
        }
        @JvmStatic
        fun Application.loadStrategy(): StrategyConfig {
            val strategy = StrategyConfig()
            try {
                // A missing asset, an empty decoded text or a parse failure leaves the default
                // StrategyConfig.
                val inputStream: InputStream? = resources.assets.open("strategy.txt")
                inputStream?.use {
                    val content = StringDecoder.decode(StreamReader.readAll(it))
                    if (!TextUtils.isEmpty(content)) {
                        strategy.parse(JSONObject(content))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.toString()
            }
            return strategy
        }
        // 把每条记录的字段依次放入一个JSONArray
        @JvmStatic
        fun toJsonArrayOfRecords(newRecord: List<*>): JSONArray {
            val array = JSONArray()
            for (index in 0 until newRecord.size) {
                // Same rules as toJsonArray, for SummaryRecord with nine columns.
                val data = newRecord.get(index) as SummaryRecord?
                val fw = JSONArray()
                try {
                    data!!
                    fw.put(data.column1)
                    fw.put(data.column2)
                    fw.put(data.column3)
                    fw.put(data.column4)
                    fw.put(data.column5)
                    fw.put(data.column6)
                    fw.put(data.column7)
                    fw.put(data.column8)
                    fw.put(data.column9)
                    array.put(fw)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return array
        }
        @JvmStatic
        fun getCacheManager(context: Context?, name: String?): CacheManager? {
            if (context == null) {
                return null
            }
            // context and name take effect only on the call that first creates the helper. Later
            // calls ignore them.
            if (CacheManager.instance == null) {
                val helper = synchronized(CacheHelper::class.java) {
                    if (CacheHelper.instance == null) {
                        CacheHelper.instance = CacheHelper(context, name)
                    }
                    CacheHelper.instance
                }
                CacheManager.helper = helper
                CacheManager.instance = CacheManager()
            }
            return CacheManager.instance
        }
        @JvmStatic
        fun File.splitPathComponents(): PathComponents {
            val path = this.path
            // "/a/b" splits into root "/" and [a, b]. Repeated or trailing separators yield empty
            // components, as in "/a/" giving [a, ""].
            val length: Int = rootLength(path)
            val parts = path.substring(0, length)
            val subPath = path.substring(length)
            val components = if (subPath.length == 0) {
                emptyList()
            } else {
                subPath.split(File.separatorChar).map { File(it) }
            }
            return PathComponents(File(parts), components)
        }
}
