/*
 * Binds the game_list2 layout: a LinearLayout root with a sort row, a SmartRefreshLayout and a
 * RecyclerView. inflate builds the view tree and calls bind. bind resolves the four children in
 * order and builds the binding, or throws a NullPointerException naming the first missing id.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
/**
 * Fields take names other than their ids: llSort, refresh, rv and tvSort become llSort,
 * refreshLayout, recyclerView and tvSort.
 */
public final class GameListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSort;

  /** The same view as recyclerView; some callers name it rvGcArchivedMainList. */
  @NonNull
  public final RecyclerView rvGcArchivedMainList;

  public GameListBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout llSort,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.llSort = llSort;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvSort = tvSort;
    this.rvGcArchivedMainList = this.recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListBinding2 bind(@NonNull View rootView) {
    int id;
    // On any null lookup, the break jumps past the return with id still set. For example, if
    // llSort and refresh were found but rv was not, the message names rv.
    missingId: {
      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout. llSort is also a
      // LinearLayout, so the two could be swapped without a compile error.
      return new GameListBinding2((LinearLayout) rootView, llSort, refresh, rv, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GameListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching happens below only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.game_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind surfaces after the root has already been added to parent.
    return bind(root);
  }
}
