/*
 * Builds a debug report when the About Us screen gets a long click. It gathers the ROM type, the
 * current user, the screen size, the domain map, device-risk data, build values and channel
 * details into a list of text lines. It shows the joined text in the fragment's debug TextView and
 * copies the same text to the clipboard. Each value is read at click time from the fragment's
 * injected services and global holders, so the report reflects the current state.
 */
package app.aboutus

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.meta.box.BuildConfig
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.aboutus.AboutUsFragment
import realname.RealNameUserBlock
import app.kv.MetaKVStore
import app.events.Pandora
import app.events.PandoraCore
import app.util6.ChannelUtil2
import app.util6.SimInfoHelper
import app.util6.SimInfoHelper.RomType.EMUI
import app.util6.SimInfoHelper.RomType.Flyme
import app.util6.SimInfoHelper.RomType.MIUI
import app.delegate.AppRuntime
import logging.Logger2

/**
 * A listener for handling long clicks on the "About Us" fragment.
 */
class AboutUsLongClickListener(private val aboutUsFragment: AboutUsFragment) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        with(aboutUsFragment) {
            // Any ROM type other than the three listed is reported as other.
            val romKey = when (SimInfoHelper.getRomType()) {
                MIUI -> "xiaomi"
                EMUI -> "huawei"
                Flyme -> "meizu"
                else -> "other"
            }

            val mUser = accountInteractor.value.userInfoData.value
            // Formats the size in pixels as width*height, for example 1080*2340.
            val screen = resources.displayMetrics.run { "$widthPixels*${heightPixels}" }
            val domainStr = StringBuilder().apply {
                //region 域名
                val domainMap = PandoraCore.manager.domainManager?.store?.getAll().orEmpty()
                // Each key is followed by its value and a dashed separator line.
                domainMap.keys.forEach {
                    append("域名key:\n$it\n")
                    append("对应value:\n" + domainMap[it] + "\n-----------\n")
                }
                //endregion
            }
            // Throws IllegalStateException when the Koin application has not been started.
            val smIdInfo =
                (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
                    .get<MetaKVStore>().deviceRiskKv.run {
                        // return@run only makes the string the block's result: the smid, then two
                        // lines with the risk values.
                        return@run "${getSmId()}\n-- risk: $deviceRisk \n-- deviceRiskFromIm: $deviceRiskFromIm"
                    }

            // Each entry ends with its own newline, so joining with an empty separator still keeps
            // one item per line.
            val infos = mutableListOf<String?>().apply {
                add("\npkg:${requireContext().packageName}\n")
                add("build ABI:armeabi-v7a\n")
                add("applicationId:com.example.playhub\n")
                add("Version Code:${BuildConfig.META_VERSION_CODE}\n")
                add("Version Name: ${BuildConfig.META_VERSION_NAME}\n")
                add("realVersionCode:${BuildConfig.REAL_APK_VERSION_CODE}\n")
                add("realVersionName: ${BuildConfig.REAL_APK_VERSION_NAME}\n")
                add("adSdkVersionCode: 12207\n")
                add("adSdkVersionName: 1.22.7\n")
                add("pandoraVersion:4.18.5\n")
                add("smid: $smIdInfo\n")
                add("isDebugPackage:false\n")
                add("Build Time: 2023_12_01_04_50\n")
                add("Build Type: release\n")
                add("kernel_code: ${AppRuntime.version()}\n")
                add("channel: ${deviceInfoProvider.value.getChannelOrDefault()}\n")
                add("apkChannelId: ${deviceInfoProvider.value.apkChannelId ?: "default"}\n")
                // Empty when getChannelInfoStr returns null; otherwise the two parts of the pair,
                // separated by a space.
                add("apkChannelInfo: ${ChannelUtil2.getChannelInfoStr(requireContext())?.let { "${it.first} ${it.second}" } ?: ""}\n")
                add("分辨率: $screen\n")
                add("rom: $romKey\n")
                add("Base Url New: ${BuildConfig.BASE_URL}\n")
                add("onlyid: ${deviceInfoProvider.value.getOnlyIdOrDefault()}\n")
                // A null user shows as the text null.
                add("currentUser: ${mUser?.toString()}\n")
                add("可用真实url: \n$domainStr\n")
                add("${RealNameUserBlock.dotInfo}\n")
                add("UA:${Pandora.repository.getUserAgent()}")
            }
            binding3.tvDebugInfo.run {
                text = infos.joinToString("")
                visibility = View.VISIBLE
            }
            // A clipboard failure is only logged, and the text stays on screen.
            try {
                val clipData = ClipData.newPlainText("content", infos.joinToString(""))
                (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    clipData
                )
            } catch (e: Exception) {
                Logger2.logExceptionEnable(e)
            }
            // Returning true consumes the long click.
            return true
        }
    }
}
