package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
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

public final class FragmentCloudSaveSpaceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarLayout title;

  @NonNull
  public final ImageView ivBgHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSpacePercent;

  @NonNull
  public final TextView tvSpaceDesc;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvSaveList;

  @NonNull
  public final LoadingView listLoading;

  /** The same view as refresh; some callers name it refreshLayout. */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentCloudSaveSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarLayout title,
      @NonNull ImageView ivBgHeader,
      @NonNull ProgressBar progressBar,
      @NonNull TextView tvSpacePercent,
      @NonNull TextView tvSpaceDesc,
      @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvSaveList,
      @NonNull LoadingView listLoading) {
    this.rootView = rootView;
    this.title = title;
    this.ivBgHeader = ivBgHeader;
    this.progressBar = progressBar;
    this.tvSpacePercent = tvSpacePercent;
    this.tvSpaceDesc = tvSpaceDesc;
    this.refresh = refresh;
    this.rvSaveList = rvSaveList;
    this.listLoading = listLoading;
    this.refreshLayout = this.refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudSaveSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudSaveSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cloud_save_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudSaveSpaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TitleBarLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_bg_header;
      ImageView ivBgHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_space_percent;
      TextView tvSpacePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpacePercent == null) {
        break missingId;
      }

      id = R.id.tv_space_desc;
      TextView tvSpaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceDesc == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_save_list;
      RecyclerView rvSaveList = ViewBindings.findChildViewById(rootView, id);
      if (rvSaveList == null) {
        break missingId;
      }

      id = R.id.list_loading;
      LoadingView listLoading = ViewBindings.findChildViewById(rootView, id);
      if (listLoading == null) {
        break missingId;
      }

      return new FragmentCloudSaveSpaceBinding((ConstraintLayout) rootView, title, ivBgHeader, progressBar, tvSpacePercent, tvSpaceDesc, refresh, rvSaveList, listLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
