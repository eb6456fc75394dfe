/*
 * OkHttp interceptor that stamps each outgoing request with device, app and account headers taken
 * from a lazily resolved DeviceInfo2, then forwards the request. intercept delegates to
 * addHeaders, rethrows an IOException unchanged and wraps any other throwable in
 * DatabaseException. No Authorization header is added when the request is marked not authorizable
 * or when no login token is stored. The CPU and ABI values are computed once and cached on
 * deviceInfo.device for later requests.
 */
package app.di2

import app.repair.RepairCenter
import app.util6.SimInfoHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.context.GlobalContext

class HeaderInterceptor : Interceptor {
    /**
     * Resolved from Koin's global context on first access, so Koin must be started before the
     * first request; later requests reuse the same instance.
     */
    val deviceInfoLazy: Lazy<DeviceInfo2> = lazy { GlobalContext.get().get<DeviceInfo2>() }
    val deviceInfo: DeviceInfo2
        inline get() = deviceInfoLazy.value

    fun addHeaders(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // 请求头 isAuthorizable 为 "false" 时不添加授权头
        val isAuthorizable = originalRequest.headers["isAuthorizable"] != "false"

        // 构建新的请求，添加需要的头部信息
        val newRequest = originalRequest.newBuilder().apply {
            addHeader("uuid", deviceInfo.sdkChannel)
            addHeader("onlyId", deviceInfo.deviceModelInfo)
            addHeader("appVersionCode", deviceInfo.metaVersionCode.toString())
            addHeader("channelId", deviceInfo.deviceSerial)
            addHeader("apkChannelId", deviceInfo.getChannelOrDefault())
            addHeader("userStatus", deviceInfo.accountType.toString())
            addHeader("smid", deviceInfo.deviceUuid)
            // When deviceBuild is empty, the oaid header is left out entirely rather than sent
            // empty.
            if (deviceInfo.deviceBuild.isNotEmpty()) {
                addHeader("oaid", deviceInfo.deviceBuild)
            }
            addHeader("iosAndroid", "a")
            // Sends "1" when RepairCenter.isRepairEnabled() returns true, otherwise "0".
            addHeader("isLockLocation", if (RepairCenter.isRepairEnabled()) "1" else "0")
            addHeader("kernel_version", DeviceInfo2.getMuVersion())
            addHeader("selfPackageName", deviceInfo.appPackageName)
            addHeader("quameNixId", deviceInfo.sessionStartTime.toString())
            addHeader("metaverseEngineVersion", DeviceInfo2.getJuVersionName())
            addHeader("metaverseVersion", DeviceInfo2.getJuVersion())

            // 添加授权头
            if (isAuthorizable) {
                val token = deviceInfo.metaKV.accountStore.loginToken
                // With no stored token, the request goes out without Authorization even when it is
                // authorizable.
                if (token != null) {
                    addHeader("Authorization", token)
                }
            }

            with(deviceInfo.device) {
                // The value is computed only while the cached value is null. The result is written
                // back to deviceInfo.device, so later requests skip the SimInfoHelper call.
                this.cpuCores = this.cpuCores ?: SimInfoHelper.supportAbiCode()
                addHeader("supportAbi", this.cpuCores.toString())

                this.screenDensity = this.screenDensity ?: SimInfoHelper.getAppAbi()
                addHeader("appAbi", this.screenDensity.toString())

                addHeader("deviceBrand", deviceInfo.brand.toString())
                addHeader("deviceModel", deviceInfo.model.toString())
                addHeader("systemVersion", deviceInfo.osVersionInfo)
                addHeader("firstInstallTime", deviceInfo.firstInstallTime.toString())
            }
        }.build()

        return chain.proceed(newRequest)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return addHeaders(chain)
        } catch (e: Throwable) {
            // 非 IOException 包装后再抛出
            if (e !is IOException) {
                throw DatabaseException(null, e)
            }
            throw e
        }
    }
}
