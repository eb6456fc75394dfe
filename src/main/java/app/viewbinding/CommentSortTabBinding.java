/*
 * Wraps an inflated comment sort tab whose root is a FrameLayout, exposing its hottest and newest
 * text views as fields; bind fills them by id lookup or throws with the missing id's name.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CommentSortTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView hottestCommentText;

  @NonNull
  public final TextView newestCommentText;

  public CommentSortTabBinding(@NonNull FrameLayout rootView, @NonNull TextView hottestCommentText,
      @NonNull TextView newestCommentText) {
    this.rootView = rootView;
    this.hottestCommentText = hottestCommentText;
    this.newestCommentText = newestCommentText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSortTabBinding bind(@NonNull View rootView) {
    int id;
    // Checks tv_hottest_comment first, so if both children are missing the exception names that
    // one, since id still holds it when the block is left.
    missingId: {
      id = R.id.tv_hottest_comment;
      TextView hottestCommentText = ViewBindings.findChildViewById(rootView, id);
      if (hottestCommentText == null) {
        break missingId;
      }

      id = R.id.tv_newest_comment;
      TextView newestCommentText = ViewBindings.findChildViewById(rootView, id);
      if (newestCommentText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a FrameLayout, even though both
      // children were found.
      return new CommentSortTabBinding((FrameLayout) rootView, hottestCommentText,
          newestCommentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
