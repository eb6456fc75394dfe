/*
 * Exposes the content text, info text and divider line of a post-info layout rooted in a
 * FrameLayout. bind requires all three ids and checks them in that order. It throws with the
 * resource name of the first missing one; otherwise it returns a binding holding them.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class PostInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPostInfo;

  @NonNull
  public final View viewLine;

  public PostInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvPostInfo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvPostInfo = tvPostInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below; a complete set of views returns
    // from inside it.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_post_info;
      TextView tvPostInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPostInfo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new PostInfoBinding((FrameLayout) rootView, tvContent, tvPostInfo, viewLine);
    }
    // With view_line absent, id was last set to R.id.view_line, so that name ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
