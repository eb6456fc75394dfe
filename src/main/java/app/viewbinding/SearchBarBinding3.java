/*
 * Binds the search_bar3 layout. inflate creates it, and bind finds the query field, the clear icon
 * and the search text by ID. The root is kept as a plain View with no cast, so bind accepts any
 * root view type. A missing child makes bind throw a NullPointerException naming the first one not
 * found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class SearchBarBinding3 implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final AppCompatEditText editQuery;
    /**
     * Filled from the child with ID img_clear.
     */
    @NonNull
    public final ImageView clearImage;
    @NonNull
    public final TextView tvSearch;

    public SearchBarBinding3(@NonNull View view, @NonNull AppCompatEditText appCompatEditText, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = view;
        this.editQuery = appCompatEditText;
        this.clearImage = imageView;
        this.tvSearch = textView;
    }

    @NonNull
    public static SearchBarBinding3 bind(@NonNull View view) {
        String resourceName;
        // Lookups run edit_query, img_clear, then tv_search. The first that returns null stops the
        // chain and is the one named in the thrown exception.
        int id = R.id.edit_query;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (appCompatEditText != null) {
            id = R.id.img_clear;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tv_search;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // No cast is applied to view, so unlike a ConstraintLayout root this never
                    // fails on the root's type.
                    return new SearchBarBinding3(view, appCompatEditText, imageView, textView);
                }
            }
        }
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

  @NonNull
  public static SearchBarBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.search_bar3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
