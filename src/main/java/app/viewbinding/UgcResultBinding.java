/*
 * Binds a loading view and a RecyclerView from a layout with a ConstraintLayout root. bind looks
 * up both ids in order and throws a NullPointerException naming the first one missing. Otherwise
 * it stores both views with the cast root, and getRoot returns that root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;

public final class UgcResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView ugcResultList;

  public UgcResultBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingView loadingView,
      @NonNull RecyclerView ugcResultList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.ugcResultList = ugcResultList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UgcResultBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // loadingView is checked first, so if both views are missing the message names loadingView.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rvUgcResult;
      RecyclerView ugcResultList = ViewBindings.findChildViewById(rootView, id);
      if (ugcResultList == null) {
        break missingId;
      }

      // Both views were confirmed non-null above, which the constructor's @NonNull parameters rely
      // on.
      return new UgcResultBinding((ConstraintLayout) rootView, loadingView, ugcResultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
