/*
 * Binds a title row rooted in a ConstraintLayout with a title text and a separate "more" area.
 * bind casts the root first, then requires rl_parent_more, tv_more and tv_title in that order. It
 * keeps only the title and uses the root for both rootView and clParentTitle.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class MoreTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is assigned from the constructor's container parameter. bind passes the root there,
   * so it equals rootView.
   */
  @NonNull
  public final ConstraintLayout clParentTitle;

  @NonNull
  public final TextView title;

  public MoreTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.clParentTitle = container;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // Because the cast comes before every lookup, a root of the wrong type throws
      // ClassCastException even if all three children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // rl_parent_more and tv_more must be present for bind to return, but the binding keeps
      // neither.
      id = R.id.rl_parent_more;
      RelativeLayout rlParentMore = ViewBindings.findChildViewById(rootView, id);
      if (rlParentMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MoreTitleBinding(container, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
