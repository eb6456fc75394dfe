/*
 * Binds a layout whose root is itself a TextView. bind casts the view and stores it in both
 * rootText and textCopy, so the two fields refer to the same object.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
    @NonNull
    public final TextView rootText;

    public TextViewBinding(@NonNull TextView rootView, @NonNull TextView textCopy) {
        this.rootText = rootView;
        this.textCopy = textCopy;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootText;
    }

    @NonNull
    public final TextView textCopy;

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException with the message rootView. A root that
        // is not a TextView instead fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        return new TextViewBinding(textView, textView);
    }

}
