package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;

public final class ViewUgcCommentSortPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNewestComment;

  @NonNull
  public final TextView tvHottestComment;

  private ViewUgcCommentSortPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNewestComment,
      @NonNull TextView tvHottestComment) {
    this.rootView = rootView;
    this.tvNewestComment = tvNewestComment;
    this.tvHottestComment = tvHottestComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUgcCommentSortPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUgcCommentSortPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ugc_comment_sort_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUgcCommentSortPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_newest_comment;
      TextView tvNewestComment = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestComment == null) {
        break missingId;
      }

      id = R.id.tv_hottest_comment;
      TextView tvHottestComment = ViewBindings.findChildViewById(rootView, id);
      if (tvHottestComment == null) {
        break missingId;
      }

      return new ViewUgcCommentSortPopupBinding((LinearLayout) rootView, tvNewestComment, tvHottestComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
