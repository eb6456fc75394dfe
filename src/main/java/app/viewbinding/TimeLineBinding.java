/*
 * Binds an already-inflated time line row, a LinearLayout holding an image and a time text. bind
 * checks iv_time_line, then tv_time, and throws a NullPointerException naming the first one
 * absent; the class has no inflate method.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class TimeLineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTimeLine;

  @NonNull
  public final TextView tvTime;

  public TimeLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTimeLine,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivTimeLine = ivTimeLine;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_time_line;
      ImageView ivTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLine == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new TimeLineBinding((LinearLayout) rootView, ivTimeLine, tvTime);
    }
    // If iv_time_line is absent, id is still iv_time_line and tv_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
