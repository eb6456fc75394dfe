/*
 * Suspend-style hook that receives the activity and quit info when a game quits.
 */
package app.quit;

import android.app.Activity;

import com.meta.box.data.model.game.GameQuitInfo;

import kotlin.coroutines.Continuation;

public interface GameQuitHandler {
    Object onGameQuit(Activity activity, GameQuitInfo gameQuitInfo, Continuation continuation);
}
