package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentEditorsChoiceMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarLayout titleBarLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvTalvoLorMore;

  @NonNull
  public final RecyclerView recyclerView;

  /** The same view as loadingView; some callers name it loading. */
  @NonNull
  public final LoadingView loading;

  private FragmentEditorsChoiceMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarLayout titleBarLayout,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvTalvoLorMore,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarLayout;
    this.refreshLayout = refreshLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.loadingView = loadingView;
    this.rvTalvoLorMore = rvTalvoLorMore;
    this.recyclerView = recyclerView;
    this.loading = this.loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorsChoiceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorsChoiceMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_editors_choice_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorsChoiceMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar_layout;
      TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_talvo_lor_more;
      RecyclerView rvTalvoLorMore = ViewBindings.findChildViewById(rootView, id);
      if (rvTalvoLorMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentEditorsChoiceMoreBinding((ConstraintLayout) rootView, titleBarLayout, refreshLayout, swipeRefreshLayout, loadingView, rvTalvoLorMore, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
