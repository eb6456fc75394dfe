/*
 * Holds typed references to four required children of a ConstraintLayout-rooted row, all found by
 * id in the static bind. bind looks up each child in a fixed order and stops at the first one that
 * is absent, then throws a NullPointerException naming that id's resource. The root is cast to
 * ConstraintLayout only after every child is found, so with a root of another type and all
 * children present, bind throws ClassCastException instead.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class CategoryLockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final View viewClick;

  public CategoryLockBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvCategoryName, @NonNull TextView tvLock, @NonNull View viewClick) {
    this.rootView = rootView;
    this.line = line;
    this.tvCategoryName = tvCategoryName;
    this.tvLock = tvLock;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryLockBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that was missing
    // and the code after the block can name it.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      return new CategoryLockBinding((ConstraintLayout) rootView, line, tvCategoryName, tvLock,
          viewClick);
    }
    // Reached only by a break; for example, if tv_lock is absent, id still equals R.id.tv_lock and
    // getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
