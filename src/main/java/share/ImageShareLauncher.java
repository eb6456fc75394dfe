/*
 * Declares one share call that takes an activity, share identifiers, a weakly held bitmap, a token
 * and a page name. It reports through a callback whose first argument is a Boolean.
 */
package share;

import android.app.Activity;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ImageShareLauncher {
    void share(Activity context, String pkg, String channel, String sceneType, String sceneId, WeakReference<Bitmap> weakbitmap, final String token, String pageName, final Function2<? super Boolean, Object, Unit> callback);
}
