/*
 * Declares suspend-style calls that send a broadcast and start an activity for a user. Each
 * returns its result or the suspension marker.
 */
package app.delegate;

import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ActivityManagerDelegate {
    Object sendBroadcast(Intent intent, Continuation<? super Unit> continuation);

    Object startActivity(Intent intent, int userId, Continuation<? super Integer> continuation);
}
