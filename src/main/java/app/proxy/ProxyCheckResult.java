/*
 * Holds a proxy probe's boolean outcome; setResult stores it under the object's monitor and wakes
 * any waiting threads.
 */
package app.proxy;

import android.util.Log;

public final class ProxyCheckResult {
    public boolean result = false;

    public synchronized void setResult(boolean ok) {
        Log.d("p2p", String.format("checkProxySync: recv ok=%b.", ok));
        this.result = ok;
        notifyAll();
    }
}
