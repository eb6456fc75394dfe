/*
 * Binds a view tree whose ConstraintLayout root holds an EpoxyRecyclerView, a status-bar
 * placeholder and a TitleBarLayout. Only bind is provided, so the caller inflates the layout and
 * passes its root. bind checks three child ids in order and throws a NullPointerException naming
 * the first missing one.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.meta.box.R;
import com.meta.box.ui.view.StatusBarPlaceHolderView;
import com.meta.box.ui.view.TitleBarLayout;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBarLayout titleBar;

  public RecyclerListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TitleBarLayout titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Field names differ from the ids: rv_list is exposed as recyclerView and v_toolbar as
      // titleBar.
      id = R.id.rv_list;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // sbphv_placeholder must be present for bind to succeed, just like the two exposed children.
      id = R.id.sbphv_placeholder;
      StatusBarPlaceHolderView sbphvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (sbphvPlaceholder == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass; a non-ConstraintLayout root throws a
      // ClassCastException here.
      return new RecyclerListBinding2((ConstraintLayout) rootView, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
