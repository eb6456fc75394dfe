/*
 * Works out whether the device is on Wi-Fi, mobile or no network and stores the result in
 * NetUtil.curStatus and NetUtil.curType, logging the old and new type. It reads the mobile (type
 * 0), Wi-Fi (type 1) and active NetworkInfo from ConnectivityManager and picks a ConnectionType.
 * For Mobile, it maps the NetworkInfo last kept in `mobile` to a NetworkMode. Any exception is
 * printed, and fields already assigned keep their new values.
 */
package app.util5

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import app.util5.NetUtil.NetworkMode
import logging.Logger2

object UpdateNetTypeJob {

    fun updateNetType() {
        try {
            val context = NetUtil.context
            // Without a ConnectivityManager the method returns before either NetUtil field is
            // touched.
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return
            // 之后保存所选连接的网络信息
            var mobile = manager.getNetworkInfo(0)
            val wifi = manager.getNetworkInfo(1)
            val current = manager.activeNetworkInfo
            NetUtil.curStatus = if (current != null) {
                if (current.isConnected || current.isConnectedOrConnecting) {
                    // Mobile is chosen only when the active network is not Wi-Fi and the mobile
                    // info is up. Any other connected active network counts as Wifi, including a
                    // non-Wi-Fi one while mobile is down.
                    val status = if (current.type != ConnectivityManager.TYPE_WIFI && mobile != null && (mobile.isConnected || mobile.isConnectedOrConnecting)) {
                        NetUtil.ConnectionType.Mobile
                    } else {
                        NetUtil.ConnectionType.Wifi
                    }
                    // From here `mobile` holds the active network info, so modeOf below reads the
                    // active connection rather than the type-0 info.
                    mobile = current
                    status
                } else {
                    // The active network exists but is down, so the type-0 info is checked first
                    // and then the type-1 info.
                    if (mobile != null && (mobile.isConnected || mobile.isConnectedOrConnecting)) {
                        NetUtil.ConnectionType.Mobile
                    } else if (wifi != null && (wifi.isConnected || wifi.isConnectedOrConnecting)) {
                        mobile = wifi
                        NetUtil.ConnectionType.Wifi
                    } else {
                        mobile = current
                        NetUtil.ConnectionType.Unavailable
                    }
                }
            } else {
                // With no active network, it falls back to the type-0 info and then the type-1
                // info. For example, with Wi-Fi up and mobile down, the status is Wifi and curType
                // is NetworkMode.Wifi.
                if (mobile != null && (mobile.isConnected || mobile.isConnectedOrConnecting)) {
                    NetUtil.ConnectionType.Mobile
                } else {
                    if (wifi != null && (wifi.isConnected || wifi.isConnectedOrConnecting)) {
                        mobile = wifi
                        NetUtil.ConnectionType.Wifi
                    } else {
                        // Here current is null, but the Unavailable status means modeOf is never
                        // called with it.
                        mobile = current
                        NetUtil.ConnectionType.Unavailable
                    }
                }
            }
            val oldType = NetUtil.curType
            NetUtil.curType = when (NetUtil.curStatus) {
                NetUtil.ConnectionType.Wifi -> NetworkMode.Wifi
                // Only this branch reads `mobile`, and it is non-null here because each branch
                // that yields Mobile has checked it.
                NetUtil.ConnectionType.Mobile -> NetUtil.modeOf(mobile)
                NetUtil.ConnectionType.Unavailable -> NetworkMode.Unknow
                NetUtil.ConnectionType.Unknown -> NetworkMode.Unknow
            }
            Logger2.instance.logFormat("jdoe_network oldType:%s curStatus:%s curType:%s", oldType, NetUtil.curStatus, NetUtil.curType)
            // mac读取逻辑
            runCatching {
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (wifiManager.isWifiEnabled && wifiManager.connectionInfo != null) {
                    wifiManager.connectionInfo.bssid
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
