/*
 * Binds a ConstraintLayout-rooted tab view to its label text view. bind requires both the label
 * and an unread-count view, throws a NullPointerException naming the first one it cannot find, and
 * keeps only the label. The inflate overloads inflate tab_unread and pass its root to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class TabUnreadBinding implements ViewBinding {
  /**
   * The root of the bound tree, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tabTextView;

  public TabUnreadBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tabTextView) {
    this.rootLayout = rootLayout;
    this.tabTextView = tabTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TabUnreadBinding bind(@NonNull View rootLayout) {
    int id;
    missingId: {
      id = R.id.tabTextView;
      TextView tabTextView = ViewBindings.findChildViewById(rootLayout, id);
      if (tabTextView == null) {
        break missingId;
      }

      // tvUnReadCount must exist and be an AppCompatTextView for bind to succeed, but the binding
      // does not keep it, so callers cannot reach it through this object.
      id = R.id.tvUnReadCount;
      AppCompatTextView tvUnReadCount = ViewBindings.findChildViewById(rootLayout, id);
      if (tvUnReadCount == null) {
        break missingId;
      }

      return new TabUnreadBinding((ConstraintLayout) rootLayout, tabTextView);
    }
    // id holds whichever of the two lookups failed, and getResourceName renders it as
    // package:id/name.
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabUnreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabUnreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters; the addView below
    // attaches it, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_unread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
