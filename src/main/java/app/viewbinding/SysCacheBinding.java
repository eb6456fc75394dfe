/*
 * Binds a system cache screen with a title bar, a list, a loading view, a check image and text
 * views for start clear, cache info and total checked. bind resolves twelve ids in order and stops
 * at the first missing one; four of them are only checked and not kept. The constructor stores
 * nine views, counting the root, and then points three extra alias fields at existing ones. Each
 * alias and its original therefore share one view object, so a change made through either one
 * shows on the same widget.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

public final class SysCacheBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clParentSysCache;

  @NonNull
  public final ImageView ivCheckSysCache;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarLayout titleBarLayout;

  @NonNull
  public final TextView tvStartClear;

  @NonNull
  public final TextView tvSysCacheInfo;

  @NonNull
  public final TextView tvTotalChecked;

  /** The same view as ivCheckSysCache; some callers name it ivCheckAll. */
  @NonNull
  public final ImageView ivCheckAll;

  /** The same view as tvTotalChecked; some callers name it tvSelectedInfo. */
  @NonNull
  public final TextView tvSelectedInfo;

  /** The same view as tvSysCacheInfo; some callers name it tvCacheSize. */
  @NonNull
  public final TextView tvCacheSize;

  /**
   * Only nine views are passed in; the three alias fields are not parameters and are derived
   * below, so bind never has to supply them.
   */
  public SysCacheBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clParentSysCache, @NonNull ImageView ivCheckSysCache,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarLayout titleBarLayout, @NonNull TextView tvStartClear,
      @NonNull TextView tvSysCacheInfo, @NonNull TextView tvTotalChecked) {
    this.rootLayout = rootLayout;
    this.clParentSysCache = clParentSysCache;
    this.ivCheckSysCache = ivCheckSysCache;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.titleBarLayout = titleBarLayout;
    this.tvStartClear = tvStartClear;
    this.tvSysCacheInfo = tvSysCacheInfo;
    this.tvTotalChecked = tvTotalChecked;
    // These alias assignments must come after the originals: reading this.ivCheckSysCache any
    // earlier would yield its default null and leave the alias null despite @NonNull.
    this.ivCheckAll = this.ivCheckSysCache;
    this.tvSelectedInfo = this.tvTotalChecked;
    this.tvCacheSize = this.tvSysCacheInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SysCacheBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_parent_sys_cache;
      ConstraintLayout clParentSysCache = ViewBindings.findChildViewById(rootView, id);
      if (clParentSysCache == null) {
        break missingId;
      }

      id = R.id.iv_check_sys_cache;
      ImageView ivCheckSysCache = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckSysCache == null) {
        break missingId;
      }

      // iv_sys_cache, the status bar placeholder, rl_parent_bottom and tv_desc_sys_cache must
      // exist for bind to succeed, but they are dropped afterwards; only their presence is
      // enforced.
      id = R.id.iv_sys_cache;
      ImageView ivSysCache = ViewBindings.findChildViewById(rootView, id);
      if (ivSysCache == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      StatusBarPlaceHolderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_parent_bottom;
      RelativeLayout rlParentBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlParentBottom == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      TitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc_sys_cache;
      TextView tvDescSysCache = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSysCache == null) {
        break missingId;
      }

      id = R.id.tv_start_clear;
      TextView tvStartClear = ViewBindings.findChildViewById(rootView, id);
      if (tvStartClear == null) {
        break missingId;
      }

      id = R.id.tv_sys_cache_info;
      TextView tvSysCacheInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSysCacheInfo == null) {
        break missingId;
      }

      id = R.id.tv_total_checked;
      TextView tvTotalChecked = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalChecked == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups pass, so a ViewGroup
      // root of another type fails here with a ClassCastException rather than the missing-id
      // error.
      return new SysCacheBinding((ConstraintLayout) rootView, clParentSysCache, ivCheckSysCache,
          loadingView, recyclerView, titleBarLayout, tvStartClear, tvSysCacheInfo, tvTotalChecked);
    }
    // Reached only through a break. For example, a layout lacking tv_start_clear but holding every
    // earlier id fails here with id equal to R.id.tv_start_clear, and its full resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
