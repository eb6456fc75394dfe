/*
 * Wraps a LinearLayout root and its two TextView children so callers reach them through typed
 * fields instead of repeated lookups. bind searches for each child by ID in a fixed order. It
 * either returns a filled binding or throws a NullPointerException naming the first ID it could
 * not find.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class DeleteEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editCancelText;

  public DeleteEditBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteText,
      @NonNull TextView editCancelText) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.editCancelText = editCancelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView itself must be a LinearLayout. The cast at the end throws ClassCastException
   * otherwise, but only after both children were found.
   */
  @NonNull
  public static DeleteEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_editCancel;
      TextView editCancelText = ViewBindings.findChildViewById(rootView, id);
      if (editCancelText == null) {
        break missingId;
      }

      return new DeleteEditBinding((LinearLayout) rootView, deleteText, editCancelText);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, so the message
    // names the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
