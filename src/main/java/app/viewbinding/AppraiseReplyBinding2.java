/*
 * Wraps a ConstraintLayout that holds a divider, an included comment layout and a RecyclerView of
 * replies, and exposes each as a final field. The static bind looks up ids in a fixed order among
 * the root's descendants and stops at the first one it cannot find, turning that into a
 * NullPointerException that names it. The included layout becomes its own nested binding, so
 * callers reach its views through appraiseBinding.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class AppraiseReplyBinding2 implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final View bottomLineDivider;

  @NonNull public final CommentItemBinding5 appraiseBinding;

  @NonNull public final RecyclerView replyList;

  public AppraiseReplyBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull View bottomLineDivider,
      @NonNull CommentItemBinding5 appraiseBinding,
      @NonNull RecyclerView replyList) {
    this.rootView = rootView;
    this.bottomLineDivider = bottomLineDivider;
    this.appraiseBinding = appraiseBinding;
    this.replyList = replyList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppraiseReplyBinding2 bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup breaks out of the labelled block the
    // error names that view; if includeAppraise is absent, the message ends with its resource
    // name, for example <package>:id/includeAppraise.
    int id;
    missingId:
    {
      id = R.id.bottomLineDivider;
      View bottomLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineDivider == null) {
        break missingId;
      }
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.includeAppraise;
      View appraiseView = ViewBindings.findChildViewById(rootView, id);
      if (appraiseView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged out of this method.
      CommentItemBinding5 appraiseBinding = CommentItemBinding5.bind(appraiseView);

      id = R.id.rvAppraiseReply;
      RecyclerView replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      return new AppraiseReplyBinding2(layout, bottomLineDivider, appraiseBinding, replyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
