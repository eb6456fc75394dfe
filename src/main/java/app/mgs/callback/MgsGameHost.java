/*
 * Host a game talks to: it supplies the Activity and takes join requests carrying four strings,
 * plus start, state and error reports.
 */
package app.mgs.callback;

import android.app.Activity;

public interface MgsGameHost {
    Activity getActivity();

    void joinGame(String first, String second, String third, String fourth);

    void onGameError(String error);

    void onGameStart();

    void onGameState(String state);
}
