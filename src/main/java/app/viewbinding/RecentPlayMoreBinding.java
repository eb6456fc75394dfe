/*
 * Binds the header_ugc_recent_play layout, whose root is a ConstraintLayout, and keeps only the
 * Layer and the RecyclerView in fields. bind checks five ids in order and throws a
 * NullPointerException naming the first one absent; three of them are required but not retained.
 * The inflate overloads create the layout and route its root through bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.meta.box.R;
public final class RecentPlayMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Layer helper, which lets a group of referenced views be moved or rotated
   * together.
   */
  @NonNull
  public final Layer layerMore;

  @NonNull
  public final RecyclerView recentPlayList;

  public RecentPlayMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Layer layerMore,
      @NonNull RecyclerView recentPlayList) {
    this.rootView = rootView;
    this.layerMore = layerMore;
    this.recentPlayList = recentPlayList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentPlayMoreBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // ivMore, tvMore and tvTitle are only checked for presence; a layout missing any of them
      // fails to bind even though no field keeps them.
      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layerMore;
      Layer layerMore = ViewBindings.findChildViewById(rootView, id);
      if (layerMore == null) {
        break missingId;
      }

      id = R.id.rvUgcRecentPlay;
      RecyclerView recentPlayList = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayList == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecentPlayMoreBinding((ConstraintLayout) rootView, layerMore, recentPlayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecentPlayMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentPlayMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The resource is header_ugc_recent_play rather than a layout named after this class;
    // attachToRoot stays false so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.header_ugc_recent_play, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
