/*
 * Wraps an inflated content_title_bar layout, whose root is a LinearLayout, and exposes its
 * titleBar child as a nested TitleBarBinding4. The inflate overloads build the view tree and pass
 * its root to bind. bind finds the child by id and either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class ContentTitleBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding4 titleBar;

    public ContentTitleBarBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding4 titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentTitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The child found under titleBar is handed to TitleBarBinding4.bind, which builds the
            // nested binding from that subtree.
            TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

            return new ContentTitleBarBinding((LinearLayout) rootView, binding_titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static ContentTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and attaching is done
    // below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.content_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
