/*
 * Carries the jumpPublished navigation argument for the archived home tab; fromBundle reads it
 * from a Bundle, and equality, hashing and printing all depend on that one flag.
 */
package archived;

import app.account.LoadStatusUtils;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ArchivedHomeTabFragmentArgs implements NavArgs {
    public final boolean jumpPublished;

    public ArchivedHomeTabFragmentArgs() {
        this(false);
    }

    public ArchivedHomeTabFragmentArgs(boolean jumpPublished) {
        this.jumpPublished = jumpPublished;
    }

    public static final ArchivedHomeTabFragmentArgs fromBundle(Bundle bundle) {
        // A bundle without the key yields false, the same value the no-argument constructor uses.
        boolean jumpPublished = LoadStatusUtils.hasBundleKey(bundle, "bundle", ArchivedHomeTabFragmentArgs.class, "jumpPublished") ? bundle.getBoolean("jumpPublished") : false;
        return new ArchivedHomeTabFragmentArgs(jumpPublished);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArchivedHomeTabFragmentArgs)) {
            return false;
        }
        if (this.jumpPublished == ((ArchivedHomeTabFragmentArgs) other).jumpPublished) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // True hashes to 1 and false to 0, so equal args always share a hash code.
        int hash = this.jumpPublished ? 1 : 0;
        return hash != 0 ? 1 : hash;
    }

    @Override
    public String toString() {
        return "ArchivedHomeTabFragmentArgs(jumpPublished=" + this.jumpPublished + ')';
    }
}
