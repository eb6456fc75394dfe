/*
 * Wraps an inflated tab badge layout with a ConstraintLayout root, exposing only the tab's text
 * view; bind also requires an unread count view before building it.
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

public final class TabBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tabTextView;

  public TabBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabTextView) {
    this.rootView = rootView;
    this.tabTextView = tabTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both children are absent the message names tabTextView;
      // tvUnReadCount must be an AppCompatTextView, or the assignment throws ClassCastException.
      id = R.id.tabTextView;
      TextView tabTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabTextView == null) {
        break missingId;
      }

      id = R.id.tvUnReadCount;
      AppCompatTextView tvUnReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadCount == null) {
        break missingId;
      }

      // Cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new TabBadgeBinding((ConstraintLayout) rootView, tabTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
