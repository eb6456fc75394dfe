/*
 * Binds a RelativeLayout root with a TextView and a RecyclerView, exposing the root twice, as
 * rootView and clLayout. bind casts the root first, then checks three IDs in order. It throws
 * NullPointerException naming the first absent one.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;

public final class TitleSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout clLayout;

  @NonNull
  public final TextView tsMore;

  @NonNull
  public final RecyclerView rvRecommend;

  public TitleSectionBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout clLayout, @NonNull final TextView tsMore,
      @NonNull final RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.tsMore = tsMore;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSectionBinding bind(@NonNull final View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child is missing.
      RelativeLayout clMain = (RelativeLayout) rootView;

      id = R.id.tsMore;
      TextView tsMore = ViewBindings.findChildViewById(rootView, id);
      if (tsMore == null) {
        break missingId;
      }

      id = R.id.tsRecyclerView;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      // tsTitle must exist for bind to succeed but is not stored.
      id = R.id.tsTitle;
      TextView tsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tsTitle == null) {
        break missingId;
      }

      return new TitleSectionBinding(clMain, clMain, tsMore, rvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
