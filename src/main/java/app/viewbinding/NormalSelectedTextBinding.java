/*
 * Binds the normal_selected_text layout, a FrameLayout with two text views whose IDs are tv_normal
 * and tv_selected. These are stored as normalText and selectedText. Both inflate overloads inflate
 * the layout, optionally attach it, and then call bind, which throws naming the first absent ID.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class NormalSelectedTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Holds the view whose ID is tv_normal; the field name does not match the ID.
     */
    @NonNull
    public final TextView normalText;

    /**
     * Holds the view whose ID is tv_selected.
     */
    @NonNull
    public final TextView selectedText;

    public NormalSelectedTextBinding(@NonNull FrameLayout rootView, @NonNull TextView normalText,
            @NonNull TextView selectedText) {
        this.rootView = rootView;
        this.normalText = normalText;
        this.selectedText = selectedText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static NormalSelectedTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        missingId: {
            id = R.id.tv_normal;
            TextView normalText = ViewBindings.findChildViewById(rootView, id);
            if (normalText == null) {
                break missingId;
            }

            id = R.id.tv_selected;
            TextView selectedText = ViewBindings.findChildViewById(rootView, id);
            if (selectedText == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other root type throws ClassCastException
            // after both lookups pass.
            return new NormalSelectedTextBinding((FrameLayout) rootView, normalText, selectedText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static NormalSelectedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalSelectedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so a non-null parent only provides layout params at this
    // step.
    View root = inflater.inflate(R.layout.normal_selected_text, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
