package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.meta.box.R;

public final class FragmentMyGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewClickIntercept;

  @NonNull
  public final ConstraintLayout clBottomHandle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final ImageView tvDelete;

  private FragmentMyGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibBack,
      @NonNull TabLayout tabLayout,
      @NonNull ImageView ivEdit,
      @NonNull ViewPager2 viewPager,
      @NonNull View viewClickIntercept,
      @NonNull ConstraintLayout clBottomHandle,
      @NonNull TextView tvSelectAll,
      @NonNull ImageView tvDelete) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.tabLayout = tabLayout;
    this.ivEdit = ivEdit;
    this.viewPager = viewPager;
    this.viewClickIntercept = viewClickIntercept;
    this.clBottomHandle = clBottomHandle;
    this.tvSelectAll = tvSelectAll;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_click_intercept;
      View viewClickIntercept = ViewBindings.findChildViewById(rootView, id);
      if (viewClickIntercept == null) {
        break missingId;
      }

      id = R.id.cl_bottom_handle;
      ConstraintLayout clBottomHandle = ViewBindings.findChildViewById(rootView, id);
      if (clBottomHandle == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      ImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new FragmentMyGameBinding((ConstraintLayout) rootView, ibBack, tabLayout, ivEdit, viewPager, viewClickIntercept, clBottomHandle, tvSelectAll, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
