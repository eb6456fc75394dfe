/*
 * Navigation arguments for the game-appraise publishing screen. They carry one required game id,
 * read from a Bundle, and equality and hashing depend only on that id.
 */
package ui.appraise;

import app.account.LoadStatusUtils;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class PublishGameAppraiseArgs implements NavArgs {
    public final long gameId;

    public PublishGameAppraiseArgs(long gameId) {
        this.gameId = gameId;
    }

    public static final PublishGameAppraiseArgs fromBundle(Bundle bundle) {
        // The id is read only when the helper reports the "gameId" key present.
        if (LoadStatusUtils.hasBundleKey(bundle, "bundle", PublishGameAppraiseArgs.class, "gameId")) {
            return new PublishGameAppraiseArgs(bundle.getLong("gameId"));
        }
        // No default exists, so a missing key fails fast instead of yielding 0.
        throw new IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PublishGameAppraiseArgs)) {
            return false;
        }
        if (this.gameId == ((PublishGameAppraiseArgs) obj).gameId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash uses the same single field as equals, so equal args always hash alike.
        return Long.hashCode(this.gameId);
    }

    @Override
    public final String toString() {
        return "PublishGameAppraiseFragmentArgs(gameId=" + this.gameId + ")";
    }
}
