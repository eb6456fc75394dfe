package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the device's network: listeners hear each change between connected and not connected.
 * The connectivity broadcast is registered with the first listener.
 */
class TrackerService(private val context: Context) {

    fun interface NetworkListener {
        fun onNetworkChanged(available: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<NetworkListener>()
    private var registered = false

    /** Null until the first broadcast. */
    @Volatile
    var isNetworkAvailable: Boolean? = null
        private set

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            @Suppress("DEPRECATION")
            val available = cm?.activeNetworkInfo?.isConnected == true
            // The sticky broadcast on registering sets the first state without telling anyone.
            val previous = isNetworkAvailable
            isNetworkAvailable = available
            if (previous != null && previous != available) {
                listeners.forEach { it.onNetworkChanged(available) }
            }
        }
    }

    @Synchronized
    fun addListener(listener: NetworkListener) {
        listeners.addIfAbsent(listener)
        if (!registered) {
            registered = true
            @Suppress("DEPRECATION")
            context.applicationContext.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    fun removeListener(listener: NetworkListener) {
        listeners.remove(listener)
    }

    /** Reads the network state now, as the broadcast does, telling listeners when it changed. */
    fun recheckNetwork() {
        receiver.onReceive(context, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** Reads the network state now and answers whether a network is connected. */
    fun checkNetwork(): Boolean {
        recheckNetwork()
        return isNetworkAvailable == true
    }
}
