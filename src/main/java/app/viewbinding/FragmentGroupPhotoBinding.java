package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentGroupPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlPhotoTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView llOpen;

  @NonNull
  public final SmartRefreshLayout srlGroup;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final ImageView bgTip;

  @NonNull
  public final TextView tvFamiyPhotoEmpty;

  @NonNull
  public final LoadingView loading;

  /** The same view as loading; some callers name it vLoading. */
  @NonNull
  public final LoadingView vLoading;

  /** The same view as srlGroup; some callers name it refreshLayout. */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /** The same view as rvPhoto; some callers name it photoListView. */
  @NonNull
  public final RecyclerView photoListView;

  @NonNull
  public final LinearLayout llEmpty;

  private FragmentGroupPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlPhotoTop,
      @NonNull ImageView ivBack,
      @NonNull ImageView llOpen,
      @NonNull SmartRefreshLayout srlGroup,
      @NonNull RecyclerView rvPhoto,
      @NonNull ImageView bgTip,
      @NonNull TextView tvFamiyPhotoEmpty,
      @NonNull LoadingView loading, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.rlPhotoTop = rlPhotoTop;
    this.ivBack = ivBack;
    this.llOpen = llOpen;
    this.srlGroup = srlGroup;
    this.rvPhoto = rvPhoto;
    this.bgTip = bgTip;
    this.tvFamiyPhotoEmpty = tvFamiyPhotoEmpty;
    this.loading = loading;
    this.vLoading = this.loading;
    this.refreshLayout = this.srlGroup;
    this.photoListView = this.rvPhoto;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_photo_top;
      RelativeLayout rlPhotoTop = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_open;
      ImageView llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.srl_group;
      SmartRefreshLayout srlGroup = ViewBindings.findChildViewById(rootView, id);
      if (srlGroup == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.bg_tip;
      ImageView bgTip = ViewBindings.findChildViewById(rootView, id);
      if (bgTip == null) {
        break missingId;
      }

      id = R.id.tv_famiy_photo_empty;
      TextView tvFamiyPhotoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFamiyPhotoEmpty == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      return new FragmentGroupPhotoBinding((ConstraintLayout) rootView, rlPhotoTop, ivBack, llOpen, srlGroup, rvPhoto, bgTip, tvFamiyPhotoEmpty, loading, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
