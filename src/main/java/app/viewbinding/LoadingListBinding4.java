/*
 * Keeps typed references to a loading indicator and a results list inside a ConstraintLayout root.
 * bind checks loading before result_listview and stops at the first one missing, so the exception
 * names that ID. If both are found it builds the binding, whose getRoot returns the root it was
 * given.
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

public final class LoadingListBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RecyclerView resultListview;

  public LoadingListBinding4(@NonNull ConstraintLayout rootView, @NonNull LoadingView loading,
      @NonNull RecyclerView resultListview) {
    this.rootView = rootView;
    this.loading = loading;
    this.resultListview = resultListview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      // If a view with this ID exists but is not a LoadingView, the assignment throws
      // ClassCastException instead of breaking out.
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.result_listview;
      RecyclerView resultListview = ViewBindings.findChildViewById(rootView, id);
      if (resultListview == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout makes this cast throw, even when both
      // children were found.
      return new LoadingListBinding4((ConstraintLayout) rootView, loading, resultListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
