/*
 * Defines a Binder interface with one call that turns a download key and host into a URL.
 * TitanServiceProxy is the client side: it writes the interface token, key and host, then sends
 * transaction 2. TitanServiceStub is the service side: code 2 forwards to the subclass's
 * getDownloadUrl, while code 1 builds the URL itself through TitanSdkCore.buildProxyUrl. Both
 * codes reply with no-exception followed by a string, matching what the proxy reads.
 */
package titan.sdk.android;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.proxy.TitanSdkCore;

public interface TitanServiceApi {
  public abstract String getDownloadUrl(String key, String host);
  final class TitanServiceProxy implements TitanServiceApi {
    public final IBinder remote;
    public TitanServiceProxy(IBinder binder) {
      this.remote = binder;
    }
    public final String getDownloadUrl(String key, String host) {
      // on failure the given key is handed back unchanged
      String result = key;
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        // The token must match the one the stub checks with enforceInterface, or the remote call
        // fails and the key is returned.
        data.writeInterfaceToken("titan.sdk.android.TitanService");
        data.writeString(key);
        data.writeString(host);
        // Code 2 reaches the stub branch that delegates to the concrete implementation; flag 0
        // makes it a blocking call that waits for the reply.
        this.remote.transact(2, data, reply, 0);
        // Rethrows any exception written by the remote side; the catch below then turns it into
        // the unchanged key.
        reply.readException();
        result = reply.readString();
      } catch (Throwable e) {
        Log.e("ITitanService", "getDownloadUrl: error: ", e);
      } finally {
        // Both parcels come from Parcel.obtain, so they are returned to the pool whether the call
        // succeeds or fails.
        reply.recycle();
        data.recycle();
      }
      return result;
    }
  }
  /**
   * Service-side base class; a subclass supplies getDownloadUrl, which code 2 calls.
   */
  abstract class TitanServiceStub extends Binder implements TitanServiceApi {
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      Log.d("ITitanService", String.format("onTransact: code=%d", Integer.valueOf(code)));
      switch (code) {
        case 1:
          data.enforceInterface("titan.sdk.android.TitanService");
          String downloadUrl = data.readString();
          String urlHost = data.readString();
          Context context = TitanSdkCore.appContext;
          // The null check runs under the TitanSdkCore class lock, so appContext is read
          // consistently with code that sets it under the same lock.
          synchronized (TitanSdkCore.class) {
            if (TitanSdkCore.appContext != null && downloadUrl != null) {
              // Only a non-empty last path segment is rewritten; otherwise, or without a context,
              // the URL is returned as received.
              String lastPathSegment = Uri.parse(downloadUrl).getLastPathSegment();
              if (lastPathSegment != null && !"".equals(lastPathSegment)) {
                // The type comes from the segment's ending: "index.m3u8" or "list.m3u" gives
                // "m3u8", and anything else, such as "movie.mp4", gives "vod".
                downloadUrl = TitanSdkCore.buildProxyUrl(lastPathSegment, downloadUrl,
                        lastPathSegment.endsWith(".m3u8") || lastPathSegment.endsWith(".m3u") ? "m3u8" : "vod",
                        urlHost);
              }
            }
          }
          reply.writeNoException();
          reply.writeString(downloadUrl);
          return true;
        case 2:
          data.enforceInterface("titan.sdk.android.TitanService");
          String downloadUrl2 = data.readString();
          String urlHost2 = data.readString();
          String resultTranslated = ((TitanServiceApi) this).getDownloadUrl(downloadUrl2, urlHost2);
          reply.writeNoException();
          reply.writeString(resultTranslated);
          return true;
        // Unknown codes go to Binder's default handling.
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }
  }
}
