/*
 * Holds typed references to the views under a ConstraintLayout root: a RecyclerView, a
 * LoadingView, and image, text and LinearLayout views. It is built only by bind on a tree that is
 * already inflated. bind checks each id in order and throws at the first one it cannot find, so a
 * returned instance has every field filled.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

public final class InviteListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView rvInvite;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Stores its arguments without checks; bind is where non-null values are ensured.
   */
  public InviteListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull LoadingView loading, @NonNull RecyclerView rvInvite,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.loading = loading;
    this.rvInvite = rvInvite;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rvInvite;
      RecyclerView rvInvite = ViewBindings.findChildViewById(rootView, id);
      if (rvInvite == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new InviteListBinding((ConstraintLayout) rootView, ivEmpty, llEmpty, loading, rvInvite,
          tvEmpty);
    }
    // If only rvInvite were absent, the message would end in a name of the form
    // package:id/rvInvite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
