/*
 * Carries the two integer navigation arguments of the editor create screen, initTab and
 * categoryId, and rebuilds them from a Bundle, with -1 meaning unset for both.
 */
package editor.create;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.account.LoadStatusUtils;

public final class EditorCreateFragmentArgs implements NavArgs {
    public final int initTab;
    public final int categoryId;

    public EditorCreateFragmentArgs() {
        this(-1, -1);
    }

    public EditorCreateFragmentArgs(int initTab, int categoryId) {
        this.initTab = initTab;
        this.categoryId = categoryId;
    }

    public static final EditorCreateFragmentArgs fromBundle(Bundle bundle) {
        int categoryId = -1;
        // initTab is read only when the LoadStatusUtils helper reports the key, while categoryId
        // uses a plain containsKey check. Either missing key leaves -1 rather than the 0 that
        // Bundle.getInt would give.
        int initTab = LoadStatusUtils.hasBundleKey(bundle, "bundle", EditorCreateFragmentArgs.class, "initTab") ? bundle.getInt("initTab") : -1;
        if (bundle.containsKey("categoryId")) {
            categoryId = bundle.getInt("categoryId");
        }
        return new EditorCreateFragmentArgs(initTab, categoryId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EditorCreateFragmentArgs that = (EditorCreateFragmentArgs) o;
        if (this.initTab != that.initTab) {
            return false;
        }
        if (this.categoryId != that.categoryId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * initTab + categoryId, so the defaults (-1, -1) give 31 * -1 + -1 = -32,
        // and arguments that are equal hash alike.
        int result = this.initTab;
        result = 31 * result + this.categoryId;
        return result;
    }

    @Override
    public String toString() {
        return "EditorCreateV2FragmentArgs(initTab=" + this.initTab + ", categoryId=" + this.categoryId + ")";
    }
}
