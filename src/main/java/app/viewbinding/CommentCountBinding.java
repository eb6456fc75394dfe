/*
 * Binds a LinearLayout root to its comment-count TextView and to a plain View under the id
 * view_diver; both are required. bind resolves them in that order. The first one absent ends the
 * labeled block, and the method throws with that id's resource name. Otherwise the root is cast to
 * LinearLayout and all three views are stored.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CommentCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final View dividerView;

  public CommentCountBinding(@NonNull LinearLayout rootView, @NonNull TextView commentCountText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.commentCountText = commentCountText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_comment_count;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      // The divider is typed only as View, so any widget class placed under this id passes the
      // lookup; it can fail only if the id is absent.
      id = R.id.view_diver;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new CommentCountBinding((LinearLayout) rootView, commentCountText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
