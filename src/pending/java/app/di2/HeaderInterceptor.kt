package app.di2

import app.repair.RepairCenter
import app.util6.SimInfoHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.context.GlobalContext

class HeaderInterceptor : Interceptor {
    /**
     * Resolved from the global Koin context on first use, so the interceptor can be constructed
     * before Koin starts.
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
            // Every header uses addHeader, so a same-named header already on the request is kept
            // alongside the new one.
            addHeader("uuid", deviceInfo.getSdkChannel())
            addHeader("onlyId", deviceInfo.getDeviceModelInfo())
            addHeader("appVersionCode", deviceInfo.getMetaVersionCode().toString())
            addHeader("channelId", deviceInfo.getDeviceSerial())
            addHeader("apkChannelId", deviceInfo.getChannelOrDefault())
            addHeader("userStatus", deviceInfo.getAccountType().toString())
            addHeader("smid", deviceInfo.getDeviceUuid())
            // oaid is omitted when empty; the other values are sent as they are.
            if (deviceInfo.getDeviceBuild().isNotEmpty()) {
                addHeader("oaid", deviceInfo.getDeviceBuild())
            }
            addHeader("iosAndroid", "a")
            addHeader("isLockLocation", if (RepairCenter.isRepairEnabled()) "1" else "0")
            addHeader("kernel_version", deviceInfo.getMuVersion())
            addHeader("selfPackageName", deviceInfo.selfPackageName)
            addHeader("quameNixId", deviceInfo.getSessionStartTime().toString())
            addHeader("metaverseEngineVersion", deviceInfo.juVersionName)
            addHeader("metaverseVersion", deviceInfo.juVersion)

            // 添加授权头
            if (isAuthorizable) {
                val token = deviceInfo.getMetaKV().accountStore.getToken()
                // With no token, the request goes out without Authorization.
                if (token != null) {
                    addHeader("Authorization", token)
                }
            }

            with(deviceInfo.getDevice()) {
                // cpuCores and screenDensity are filled in once and cached on the device object
                // for later requests.
                this.cpuCores = this.cpuCores ?: SimInfoHelper.getCpuCoreCount()
                addHeader("supportAbi", this.cpuCores.toString())

                this.screenDensity = this.screenDensity ?: SimInfoHelper.getScreenDensity()
                addHeader("appAbi", this.screenDensity.toString())

                addHeader("deviceBrand", deviceInfo.getBrand().toString())
                addHeader("deviceModel", deviceInfo.getModel().toString())
                addHeader("systemVersion", deviceInfo.getOsVersionInfo())
                addHeader("firstInstallTime", deviceInfo.getMetaKV().getGameStoreKV().getGameDownFirstTime().toString())
            }
        }.build()

        return chain.proceed(newRequest)
    }

    /**
     * Header building runs inside this try, so a failure while reading device info is also
     * wrapped.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return addHeaders(chain)
        } catch (e: Throwable) {
            // 非 IOException 包装后再抛出
            if (e !is IOException) {
                throw InterceptorException(null, e)
            }
            throw e
        }
    }
}
