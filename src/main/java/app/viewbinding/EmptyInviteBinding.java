/*
 * Binds the views of an empty-state layout with a ConstraintLayout root into final fields, so
 * callers reach them without lookups. bind checks each child id in turn and stops at the first
 * absent one, throwing a NullPointerException that names that id's resource. When every id
 * resolves, it casts the root and builds the binding, and getRoot returns that root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

public final class EmptyInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LoadingView loadingEmpty;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final View vBg;

  public EmptyInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull LoadingView loadingEmpty, @NonNull TextView tvInvite, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.loadingEmpty = loadingEmpty;
    this.tvInvite = tvInvite;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyInviteBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed. Ids are checked in
    // the order written, so when several are absent only the first is reported.
    int id;
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.loadingEmpty;
      LoadingView loadingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (loadingEmpty == null) {
        break missingId;
      }

      // The Space child is required like the others: if it is absent, the call throws naming
      // space.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new EmptyInviteBinding((ConstraintLayout) rootView, ivEmpty, loadingEmpty, tvInvite,
          vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
