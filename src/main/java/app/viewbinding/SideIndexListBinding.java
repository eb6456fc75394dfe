/*
 * Binds a ConstraintLayout-rooted list screen made of a nested search title bar, a loading view, a
 * RecyclerView, a side index bar and a first-title text. bind resolves each required child by id;
 * for the title area it hands the found view to SearchTitleBarBinding.bind and keeps that nested
 * binding. inflate builds the layout and runs bind on its root. The constructor copies one view
 * out of the nested binding into tvTitle.
 */
package app.viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.box.R;
import com.meta.box.ui.view.LoadingView;
import com.meta.box.ui.view.SideIndexBar;
import com.meta.box.ui.view.StatusBarPlaceHolderView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
public final class SideIndexListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the view at cl_title_layout rather than a single view; its own children
   * are reached through this field.
   */
  @NonNull
  public final SearchTitleBarBinding titleLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SideIndexBar sideIndexBar;

  @NonNull
  public final TextView tvTitleFirst;

  /** The same view as titleLayout.tvTitle; some callers name it tvTitle. */
  @NonNull
  public final TextView tvTitle;

  public SideIndexListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchTitleBarBinding titleLayout, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull SideIndexBar sideIndexBar,
      @NonNull TextView tvTitleFirst) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.sideIndexBar = sideIndexBar;
    this.tvTitleFirst = tvTitleFirst;
    // This line must stay after the titleLayout assignment, because it reads this.titleLayout and
    // would dereference null if placed before it.
    this.tvTitle = this.titleLayout.tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SideIndexListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cl_title_layout;
      View clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }
      // The nested bind runs before loading_view and the later ids are looked up, so any failure
      // in the title bar surfaces ahead of them.
      SearchTitleBarBinding titleLayout = SearchTitleBarBinding.bind(clTitleLayout);

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // placeholder and rl_sticky_header must both be present for bind to succeed, although
      // neither is passed to the constructor.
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

      id = R.id.rl_sticky_header;
      RelativeLayout rlStickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlStickyHeader == null) {
        break missingId;
      }

      id = R.id.side_index_bar;
      SideIndexBar sideIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (sideIndexBar == null) {
        break missingId;
      }

      id = R.id.tv_title_first;
      TextView tvTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirst == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new SideIndexListBinding((ConstraintLayout) rootView, titleLayout, loadingView,
          recyclerView, sideIndexBar, tvTitleFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SideIndexListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideIndexListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so bind
    // gets the ConstraintLayout. When attachToParent is true the view is added afterwards, before
    // bind runs.
    View root = inflater.inflate(R.layout.side_index_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
