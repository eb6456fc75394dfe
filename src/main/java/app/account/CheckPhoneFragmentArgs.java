/*
 * Navigation arguments for the phone check screen holding one flag, isBindSuccess; fromBundle
 * reads it with a default of false, and equality, hash and text form depend on that flag alone.
 */
package app.account;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class CheckPhoneFragmentArgs implements NavArgs {
    public final boolean isBindSuccess;

    public CheckPhoneFragmentArgs() {
        this(false);
    }

    public static final CheckPhoneFragmentArgs fromBundle(Bundle bundle) {
        // A missing key gives false, as does the no-argument constructor, so absent and explicit
        // false arguments compare equal.
        boolean isBindSuccess = LoadStatusUtils.hasBundleKey(bundle, "bundle", CheckPhoneFragmentArgs.class, "isBindSuccess") ? bundle.getBoolean("isBindSuccess") : false;
        return new CheckPhoneFragmentArgs(isBindSuccess);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CheckPhoneFragmentArgs) && this.isBindSuccess == ((CheckPhoneFragmentArgs) obj).isBindSuccess;
    }

    @Override
    public final int hashCode() {
        // Yields 1 for true and 0 for false, consistent with equals, which compares only this
        // flag.
        boolean value = this.isBindSuccess;
        if (value) {
            return 1;
        }
        return value ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CheckPhoneFragmentArgs(isBindSuccess=");
        builder.append(this.isBindSuccess);
        builder.append(")");
        return builder.toString();
    }

    public CheckPhoneFragmentArgs(boolean isBindSuccess) {
        this.isBindSuccess = isBindSuccess;
    }
}
