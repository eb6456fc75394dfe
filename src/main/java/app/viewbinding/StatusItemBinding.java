/*
 * Binds the views of a status item layout with a ConstraintLayout root into final fields. bind
 * looks up five ids in order, stores every found view, and throws a NullPointerException naming
 * the first id it cannot find. getRoot returns the root given to bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
public final class StatusItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewLine;

  /**
   * This signature takes viewLine first and the root last, the reverse of the field declarations,
   * so positional calls must follow it.
   */
  public StatusItemBinding(@NonNull View viewLine, @NonNull ImageView image,
      @NonNull TextView status, @NonNull TextView time, @NonNull TextView title,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.icon = image;
    this.status = status;
    this.time = time;
    this.title = title;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The iv_img view is stored in the icon field.
      id = R.id.iv_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens after all lookups, so a missing child is reported before a root that
      // is not a ConstraintLayout would throw ClassCastException.
      return new StatusItemBinding(viewLine, image, status, time, title,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with tv_time and view_line both absent the message names only tv_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
