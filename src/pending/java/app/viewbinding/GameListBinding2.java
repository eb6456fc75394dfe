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

/**
 * Fields take names other than their ids: llSort, refresh, rv and tvSort become sortLayout,
 * refreshLayout, recyclerView and sortText.
 */
public final class GameListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sortText;

  public GameListBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout sortLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView sortText) {
    this.rootView = rootView;
    this.sortLayout = sortLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id, which is then named in the exception.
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

      // Throws ClassCastException unless the root is a LinearLayout. sortLayout is also a
      // LinearLayout, so the two could be swapped without a compile error.
      return new GameListBinding2((LinearLayout) rootView, llSort, refresh, rv, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
