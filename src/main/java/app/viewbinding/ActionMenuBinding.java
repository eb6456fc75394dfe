/*
 * Holds typed references to four TextViews found under a LinearLayout root. inflate builds the
 * view from a layout resource and passes its root to bind. bind looks up each child by id in a
 * fixed order and either returns a binding with every field set or throws, naming the first id it
 * could not find. getRoot returns the same root given to bind, so callers attach or show that
 * view.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class ActionMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView tvPublish;

  public ActionMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView delete, @NonNull TextView edit, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.edit = edit;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionMenuBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and the block is left it still
    // holds the missing id; e.g. with tv_edit absent, cancel and delete are found, id is
    // R.id.tv_edit, and the message ends in id/tv_edit.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // All four arguments are TextView, so a swapped pair would compile and bind the wrong view
      // to a field. Keep the order cancel, delete, edit, tvPublish.
      return new ActionMenuBinding((LinearLayout) rootView, cancel, delete, edit, tvPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToRoot false even when attaching, because inflating with
    // true returns the parent instead of the new root, and bind would then search the wrong view;
    // passing parent still lets the root take layout params from it. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_archived_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
