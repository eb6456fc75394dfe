/*
 * Binds a select panel layout: a ConstraintLayout root with an arrow image, a LoadingView, two
 * RecyclerViews, an inner ConstraintLayout sub-group panel, a SmartRefreshLayout, a
 * TitleBarLayout, a title row and a title text. inflate builds the tree from R.layout.select_panel
 * and hands it to bind. bind resolves nine children in order and throws a NullPointerException
 * naming the first one missing. Here the title bar is a TitleBarLayout view found directly, not a
 * nested binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.TitleBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SelectPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LoadingView lv;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Found under the id rvSelectPannel.
   */
  @NonNull
  public final RecyclerView rvSelectPanel;

  /**
   * A ConstraintLayout inside the root, held as a plain child view.
   */
  @NonNull
  public final ConstraintLayout selectSubGroupPanel;

  /**
   * Typed as SmartRefreshLayout and found under the id swipeRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final LinearLayout titleSelect;

  @NonNull
  public final TextView tvTitle;

  public SelectPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LoadingView lv, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvSelectPanel, @NonNull ConstraintLayout selectSubGroupPanel,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TitleBarLayout titleBar,
      @NonNull LinearLayout titleSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.lv = lv;
    this.rvList = rvList;
    this.rvSelectPanel = rvSelectPanel;
    this.selectSubGroupPanel = selectSubGroupPanel;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.titleSelect = titleSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPanelBinding bind(@NonNull View rootView) {
    int id;
    // The nine checks share one error path below. id always holds the lookup in progress, so the
    // first null result is the one named.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The loading view is found under the id lv. The field name lv does not follow the
      // id.
      id = R.id.lv;
      LoadingView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvSelectPannel;
      RecyclerView rvSelectPanel = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectPanel == null) {
        break missingId;
      }

      id = R.id.selectSubGroupPanel;
      ConstraintLayout selectSubGroupPanel = ViewBindings.findChildViewById(rootView, id);
      if (selectSubGroupPanel == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Stored as found; unlike an include, no nested bind call runs for it.
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleSelect;
      LinearLayout titleSelect = ViewBindings.findChildViewById(rootView, id);
      if (titleSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only once all nine children are present. A root of another type fails the
      // ConstraintLayout cast.
      return new SelectPanelBinding((ConstraintLayout) rootView, ivArrow, lv, rvList,
          rvSelectPanel, selectSubGroupPanel, swipeRefreshLayout, titleBar, titleSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root that has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, and parent only supplies layout params. Attaching is left to
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.select_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
