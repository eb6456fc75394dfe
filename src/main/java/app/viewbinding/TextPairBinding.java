/*
 * Wraps a layout whose root is a single TextView. bind casts that view and stores it in both
 * fields, so primaryText, secondaryText and getRoot all return the same object.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    public TextPairBinding(@NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return primaryText;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View view) {
        // Casting null succeeds in Java, so without this check a null view would be stored in both
        // fields. A non-TextView root throws ClassCastException at the cast instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The root text view is the only view; both fields refer to it.
        TextView primary = (TextView) view;
        return new TextPairBinding(primary, primary);
    }
}
