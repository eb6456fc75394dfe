/*
 * Receives the bind callbacks for the Titan service. On connect it wraps the binder in a
 * TitanServiceProxy and stores it in TitanServiceConnector.service. On disconnect it clears that
 * field and, if the connector still holds a context, unbinds and binds again.
 */
package titan.sdk.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public final class ProxyServiceConnection implements ServiceConnection {
  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    Log.d("TitanServiceProxy", "onServiceConnected: ");
    // A null binder leaves the previous service value in place.
    if (binder == null) {
      return;
    }
    TitanServiceConnector.service = new TitanServiceApi.TitanServiceProxy(binder);
    synchronized (TitanServiceConnector.class) {
    }
  }
  @Override
  public final void onServiceDisconnected(ComponentName name) {
    Log.e("TitanServiceProxy", "onServiceDisconnected: ");
    TitanServiceConnector.service = null;
    synchronized (TitanServiceConnector.class) {
    }
    // A non-null context marks the connector as started, so the reconnect runs only after a
    // successful start.
    if (TitanServiceConnector.context != null) {
      Log.e("TitanServiceProxy", "onServiceDisconnected: will reconnect service");
      TitanServiceConnector.unbind();
      TitanServiceConnector.bind();
    }
  }
}
