/*
 * Exposes two text views found below a RelativeLayout root; bind requires both and otherwise
 * throws, naming the missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

/** View binding for number/word. */
public final class NumberWordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvWord;

    /**
     * tvNumber and tvWord are both TextView, so the compiler does not check argument order; bind
     * passes the tv_number view first.
     */
    public NumberWordBinding(@NonNull final RelativeLayout rootView,
            @NonNull final TextView tvNumber, @NonNull final TextView tvWord) {
        this.root = rootView;
        this.tvNumber = tvNumber;
        this.tvWord = tvWord;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static NumberWordBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.tv_number;
            final TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber != null) {
                id = R.id.tv_word;
                final TextView tvWord = ViewBindings.findChildViewById(rootView, id);
                if (tvWord != null) {
                    // The cast throws ClassCastException if the root is not a RelativeLayout.
                    return new NumberWordBinding((RelativeLayout) rootView, tvNumber, tvWord);
                }
            }
        }
        // Example: a root with tv_number but no tv_word reaches here with id set to R.id.tv_word.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
