/*
 * Shared base whose one value slot plays a role fixed by the constructor: a keyframe list for the
 * Lottie animation subclasses, a charset name for decoding HTTP bodies, or a DatabaseSession for
 * listener registration. Only toString consults mode. Every other method casts value to the type
 * it needs, so calling it in the wrong role throws ClassCastException. For HTTP, fetch or
 * fetchSecure checks the status, readStream buffers the body, and handleBody decodes it and
 * reports through the onSuccess or onError hooks.
 */
package app.animation.keyframes;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;

import app.core.registry.ListenerGroup;
import app.core.registry.ListenerHub;
import app.db.DatabaseSession;
import com.airbnb.lottie.value.Keyframe;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class BaseKeyframeAnimatable implements AnimatableValue {
    // mode 0: value is a keyframe list, mode 1: value is the response charset, mode 2: value is a DatabaseSession
    public int mode;
    /**
     * Untyped slot whose real type depends on which constructor ran. Nothing but toString checks
     * mode before casting it.
     */
    public Object value;

    public BaseKeyframeAnimatable(List list) {
        this.mode = 0;
        // Keeps the caller's list reference itself, so later changes to that list show through
        // getKeyframes and isStatic.
        this.value = list;
    }

    public BaseKeyframeAnimatable(DatabaseSession databaseSession) {
        this.mode = 2;
        this.value = databaseSession;
    }

    /**
     * Hook for failures, given the HTTP status or code 1007 with an exception's simple name. It is
     * empty by default, so a subclass that does not override it loses errors.
     */
    public void onError(int code, String message) {
    }

    /**
     * Hook that receives the decoded body. It is empty by default.
     */
    public void onSuccess(String body) {
    }

    public BaseKeyframeAnimatable() {
        // Same result as the int constructor: charset mode with UTF-8.
        this(0);
    }

    public BaseKeyframeAnimatable(int i) {
        this.mode = 1;
        // Charset used by handleBody to decode the response.
        this.value = "utf-8";
    }

    @Override
    public final List getKeyframes() {
        return (List) this.value;
    }

    @Override
    public final boolean isStatic() {
        // Unlike KeyframeListWrapper.isStatic, an empty list counts as static here. A list holding
        // one static keyframe is static too.
        return ((List) this.value).isEmpty() || (((List) this.value).size() == 1 && ((Keyframe) ((List) this.value).get(0)).isStatic());
    }

    /**
     * Any status outside 200–299 goes to onError with the code and its decimal text, and the body
     * is not read: 404 gives onError(404, "404"). Any exception after that, including one thrown
     * by an overridden onSuccess, becomes onError(1007, simple class name).
     */
    public final void fetch(HttpURLConnection httpURLConnection) {
        BufferedInputStream bufferedInputStream = null;
        try {
            if (httpURLConnection.getResponseCode() < 200 || httpURLConnection.getResponseCode() >= 300) {
                onError(httpURLConnection.getResponseCode(), "" + httpURLConnection.getResponseCode());
                return;
            }
            httpURLConnection.getContentType();
            httpURLConnection.getContentLength();
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            handleBody(readStream(bufferedInputStream));
        } catch (Exception e) {
            onError(1007, e.getClass().getSimpleName());
        } finally {
            // The stream exists only after the status check has passed, so the early-return and
            // failure paths before that point have nothing to close.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as fetch, but only IOException is caught. A RuntimeException from reading or from
     * onSuccess propagates to the caller once the finally block has closed the stream.
     */
    public final void fetchSecure(HttpsURLConnection httpsURLConnection) {
        BufferedInputStream bufferedInputStream = null;
        try {
            if (httpsURLConnection.getResponseCode() < 200 || httpsURLConnection.getResponseCode() >= 300) {
                onError(httpsURLConnection.getResponseCode(), "" + httpsURLConnection.getResponseCode());
                return;
            }
            httpsURLConnection.getContentType();
            httpsURLConnection.getContentLength();
            bufferedInputStream = new BufferedInputStream(httpsURLConnection.getInputStream());
            handleBody(readStream(bufferedInputStream));
        } catch (IOException e) {
            onError(1007, e.getClass().getSimpleName());
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes with the charset name held in value. In the list or session role, the cast throws
     * ClassCastException. An unknown charset name goes to onError with code 1007.
     */
    public final void handleBody(byte[] bytes) {
        try {
            onSuccess(new String(bytes, (String) this.value));
        } catch (UnsupportedEncodingException e) {
            onError(1007, e.getClass().getSimpleName());
        }
    }

    /**
     * Requires the session role. If beginTransaction returns a hub, the provider is stored under
     * key only when that key is absent, so the first registration per key wins and no group is
     * touched now. With no hub, the provider is invoked at once and every listener of every group
     * is dispatched.
     */
    public final void registerCache(Function0<? extends Iterable<? extends ListenerGroup>> groupsProvider, int key) {
        ListenerHub listenerHub = ((DatabaseSession) this.value).beginTransaction();
        if (listenerHub != null) {
            if (!listenerHub.listeners.containsKey(key)) {
                listenerHub.listeners.put(key, groupsProvider);
            }
        } else {
            for (ListenerGroup group : groupsProvider.invoke()) {
                // Dispatch runs while holding the group's lock, so a listener that blocks also
                // holds up any other code waiting on that lock.
                synchronized (group.lock) {
                    for (ListenerGroup.Listener listener : (CopyOnWriteArrayList<ListenerGroup.Listener>) group.listeners) {
                        listener.dispatch();
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only list mode gets custom text: an empty list gives "", and a list of a and b gives
        // "values=[a, b]" through Arrays.toString. Other modes fall back to Object.toString.
        switch (this.mode) {
            case 0:
                StringBuilder builder = new StringBuilder();
                if (!((List) this.value).isEmpty()) {
                    builder.append("values=");
                    builder.append(Arrays.toString(((List) this.value).toArray()));
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Buffers the whole stream in memory. The input stream is left open for the caller to close.
     */
    public static byte[] readStream(BufferedInputStream bufferedInputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[2048];
            while (true) {
                // Reads 2048-byte chunks until end of stream. A read error is thrown to the
                // caller.
                int read = bufferedInputStream.read(buffer, 0, 2048);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } finally {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Calling toByteArray after close is fine, because closing a ByteArrayOutputStream has no
        // effect.
        return outputStream.toByteArray();
    }
}
