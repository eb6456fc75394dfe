/*
 * Binds a header layout whose ConstraintLayout root must contain a tvTitle text view. bind checks
 * that the view exists but keeps only the root. The inflate overloads build the layout and then
 * call bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class TitleTextBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public TitleTextBinding3(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTextBinding3 bind(@NonNull View rootView) {
    // The title is looked up only to confirm it exists; callers that need it must find it again
    // from getRoot.
    int id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only the root reaches the constructor, so the lookup above works purely as a layout check.
    return new TitleTextBinding3((ConstraintLayout) rootView);
  }

  @NonNull
  public static TitleTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.header_ugc_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
