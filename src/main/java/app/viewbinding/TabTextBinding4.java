/*
 * Binds a FrameLayout-rooted tab view holding two text views, tv_normal and tv_selected. Callers
 * can bind an existing view or call inflate, which inflates tab_text4 and passes the result
 * through the same bind checks. bind throws with the resource name of the first missing ID, and a
 * root that is not a FrameLayout fails at the cast.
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
public final class TabTextBinding4 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvSelected;

  public TabTextBinding4(@NonNull FrameLayout rootView, @NonNull TextView tvNormal,
      @NonNull TextView tvSelected) {
    this.rootView = rootView;
    this.tvNormal = tvNormal;
    this.tvSelected = tvSelected;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTextBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      return new TabTextBinding4((FrameLayout) rootView, tvNormal, tvSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabTextBinding4 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTextBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root and not parent, while parent,
    // when given, still supplies layout parameters. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.tab_text4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
