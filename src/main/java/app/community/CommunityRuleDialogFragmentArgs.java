/*
 * Navigation arguments with a single long, time, which defaults to 0. Instances are rebuilt from a
 * Bundle and compared by value.
 */
package app.community;

import app.account.LoadStatusUtils;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class CommunityRuleDialogFragmentArgs implements NavArgs {
    public final long time;

    public CommunityRuleDialogFragmentArgs() {
        this(0L);
    }

    public static final CommunityRuleDialogFragmentArgs fromBundle(Bundle bundle) {
        long time;
        // The long is read only when LoadStatusUtils.hasBundleKey reports that "time" is present.
        // Otherwise time stays 0, the same as the no-argument constructor.
        if (LoadStatusUtils.hasBundleKey(bundle, "bundle", CommunityRuleDialogFragmentArgs.class, "time")) {
            time = bundle.getLong("time");
        } else {
            time = 0;
        }
        return new CommunityRuleDialogFragmentArgs(time);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommunityRuleDialogFragmentArgs)) {
            return false;
        }
        return this.time == ((CommunityRuleDialogFragmentArgs) other).time;
    }

    @Override
    public final int hashCode() {
        long time = this.time;
        // The hash folds the 64 bits into 32 by XORing the high and low halves. For example, time
        // = 1L << 32 gives (2^32 ^ 1) truncated to int, which is 1.
        return (int) (time ^ (time >>> 32));
    }

    @Override
    public final String toString() {
        return "CommunityRuleDialogFragmentArgs(time=" + this.time + ")";
    }

    public CommunityRuleDialogFragmentArgs(long time) {
        this.time = time;
    }
}
