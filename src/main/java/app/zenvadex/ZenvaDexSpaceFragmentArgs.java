/*
 * Holds a fragment's single navigation argument, a boolean flag, and reads it back from a Bundle.
 * fromBundle falls back to true when LoadStatusUtils reports the key missing. This matches the
 * no-argument constructor, so a missing argument and a default one compare equal.
 */
package app.zenvadex;

import app.account.LoadStatusUtils;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ZenvaDexSpaceFragmentArgs implements NavArgs {
    public final boolean isFromLocal;

    public ZenvaDexSpaceFragmentArgs() {
        this(true);
    }

    public static final ZenvaDexSpaceFragmentArgs fromBundle(Bundle bundle) {
        boolean fromLocal;
        if (LoadStatusUtils.hasBundleKey(bundle, "bundle", ZenvaDexSpaceFragmentArgs.class, "isFromLocal")) {
            fromLocal = bundle.getBoolean("isFromLocal");
        } else {
            fromLocal = true;
        }
        return new ZenvaDexSpaceFragmentArgs(fromLocal);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZenvaDexSpaceFragmentArgs) || this.isFromLocal != ((ZenvaDexSpaceFragmentArgs) obj).isFromLocal) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Returns 1 for true and 0 for false; since equals compares only this flag, equal args
        // always share a hash code.
        boolean value = this.isFromLocal;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "ZenvaDexSpaceFragmentArgs(isFromLocal=" + this.isFromLocal + ")";
    }

    public ZenvaDexSpaceFragmentArgs(boolean isFromLocal) {
        this.isFromLocal = isFromLocal;
    }
}
